/*
 * Routes a long press to a LongClickHandler along with the list position fixed at construction.
 */
package jp.co.pridatia.portal.callback;

import android.view.View;

/**
 * ListItemが長押しされた場合に呼ばれるlistener
 */
public final class LongClickListener implements View.OnLongClickListener {

    final LongClickHandler handler;
    final int position;

    public LongClickListener(LongClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // The handler's boolean goes straight back to Android, where true marks the long click as
        // consumed and false leaves it unconsumed.
        return this.handler.onLongClicked(this.position, v);
    }

    /**
     * LongClickされたときに呼ばれるハンドラインタフェース
     */
    public interface LongClickHandler {

        /**
         * position, viewを引数にしたハンドラメソッド
         */
        boolean onLongClicked(int position, View view);
    }
}
