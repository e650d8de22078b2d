/*
 * Callback raised when returning to the top screen.
 */
package jp.co.pridatia.portal.top.listener;

public interface BackToTopListener {
    void onBackToTop();
}
