/*
 * Adapts data binding's OnTextChanged callback so text edits in a list row reach a
 * TextChangedHandler along with that row's position, fixed at construction.
 */
package jp.co.pridatia.portal.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * ListItemのテキストが変化したときに呼ばれるlistener
 */
public final class TextWatcherListener implements TextViewBindingAdapter.OnTextChanged {

    final TextChangedHandler handler;
    final int position;

    public TextWatcherListener(TextChangedHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Arguments pass through unchanged: count characters starting at start replaced before old
        // ones, so typing one letter at index 3 gives start 3, before 0, count 1.
        this.handler.onTextChangedAt(this.position, s, start, before, count);

    }

    /**
     * テキストが変更された時に呼ばれるハンドラインタフェース
     */
    public interface TextChangedHandler {

        /**
         * position, テキストチェンジ時引数を受け取るハンドラメソッド
         */
        void onTextChangedAt(int position, CharSequence s, int start,
                             int before, int count);
    }

}
