/*
 * Turns CompoundButton checked-state changes into a CompoundCheckHandler call that also carries
 * the list position captured at construction, so one handler can tell rows apart.
 */
package jp.co.pridatia.portal.callback;

import android.widget.CompoundButton;

/**
 * CompoundButton checkedがadapterから呼ばれるときのlistener
 */
public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CompoundCheckHandler handler;
    final int position;

    public CompoundCheckListener(CompoundCheckHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonview, boolean isChecked) {
        // Button and new state pass through unchanged; if the same button is rebound to another
        // row without a new listener, the old position is reported.
        handler.onCompoundChecked(this.position, buttonview, isChecked);
    }

    /**
     * CheckedChangeListenerが呼ばれるときに呼ばれるハンドラインタフェース
     */
    public interface CompoundCheckHandler {

        /**
         * position, buttonview, isCheckedを引数にしたハンドラメソッド
         */
        void onCompoundChecked(int position, CompoundButton buttonview, boolean isChecked);
    }

}
