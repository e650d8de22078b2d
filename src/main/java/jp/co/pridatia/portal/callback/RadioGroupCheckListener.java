/*
 * Forwards RadioGroup selection changes to a RadioCheckHandler, adding the list position captured
 * when the listener was built so one handler can serve many rows.
 */
package jp.co.pridatia.portal.callback;

import android.widget.RadioGroup;

/**
 * RadioGroup checkedがadapterから呼ばれるときのlistener
 */
public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RadioCheckHandler handler;
    final int position;

    public RadioGroupCheckListener(RadioCheckHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the view id of the newly checked button, or -1 when the group's selection
        // is cleared.
        this.handler.onRadioChecked(this.position, group, checkedId);
    }

    /**
     * CheckedChangeListenerが呼ばれるときに呼ばれるハンドラインタフェース
     */
    public interface RadioCheckHandler {

        /**
         * position, group, checkedIdを引数にしたハンドラメソッド
         */
        void onRadioChecked(int position, RadioGroup group, int checkedId);
    }

}
