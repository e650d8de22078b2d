/*
 * Callback raised when the back key is pressed.
 */
package jp.co.pridatia.portal.top.listener;

public interface BackKeyListener {
    void onBackKeyPressed();
}
