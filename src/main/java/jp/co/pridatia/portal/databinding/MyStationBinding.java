/*
 * Abstract binding for the my station screen, holding the station list RecyclerView and the empty
 * and content layouts given at construction. Subclasses store an adapter and view model through
 * the abstract setters, and the getters return them.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.mystation.MyStationAdapter;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationViewModel;

public abstract class MyStationBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final LinearLayout emptyLayout;

    public final RecyclerView stationList;

    protected MyStationAdapter adapter;

    protected MyStationViewModel viewModel;

    /**
     * Parameters run stationList, emptyLayout, contentLayout, the reverse of the field order, so
     * callers must match it.
     */
    protected MyStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView stationList, LinearLayout emptyLayout, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationList = stationList;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
    }

    public abstract void setAdapter(MyStationAdapter adapter);

    public MyStationAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(MyStationViewModel viewModel);

    public MyStationViewModel getViewModel() {
        // Null until the field is assigned, since the constructor does not set it.
        return viewModel;
    }

}
