/*
 * Adapts the data binding OnItemSelected callback so a selection in a row's AdapterView reaches an
 * ItemSelectedHandler together with the row position captured at construction.
 */
package jp.co.pridatia.portal.callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * Spinner onItemSelectedがadapterから呼ばれる場合のlistener
 */
public final class ItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected {

    final ItemSelectedHandler handler;
    final int position;

    public ItemSelectedListener(ItemSelectedHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Two indexes travel together: position is the row that owns the AdapterView, while pos is
        // the index of the chosen item inside it.
        this.handler.onItemSelectedAt(this.position, parent, view, pos, id);
    }

    public interface ItemSelectedHandler {

        void onItemSelectedAt(int position, AdapterView<?> parent, View view, int pos, long id);
    }

}
