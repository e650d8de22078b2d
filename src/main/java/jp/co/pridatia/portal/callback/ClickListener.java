/*
 * Ties a fixed list position to a click, so one ClickHandler can serve every row and still tell
 * which row was tapped.
 */
package jp.co.pridatia.portal.callback;

import android.view.View;

/**
 * ListItemがクリックされたときのlistener
 */
public final class ClickListener implements View.OnClickListener {

    final ClickHandler handler;
    final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    /**
     * ClickHandlerのonClickedを呼び出す
     */
    @Override
    public void onClick(View view) {
        // The position reported is the one given at construction, not one read from the view, so a
        // view rebound to another row needs a new listener.
        handler.onClicked(this.position, view);
    }

    /**
     * Clickされたときに呼ばれるハンドラインタフェース
     */
    public interface ClickHandler {

        /**
         * position, viewを引数にしたハンドラメソッド
         */
        void onClicked(int position, View view);
    }
}
