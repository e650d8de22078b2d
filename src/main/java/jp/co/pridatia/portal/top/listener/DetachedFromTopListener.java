/*
 * Callback raised when detached from the top screen.
 */
package jp.co.pridatia.portal.top.listener;

public interface DetachedFromTopListener {
    void onDetachedFromTop();
}
