/*
 * Abstract data binding base for the my-station search screen, with no view fields; it carries
 * only an adapter and a view model as binding variables, whose setters are left to a concrete
 * subclass while the getters return the protected fields.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchAdapter;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchViewModel;

public abstract class MyStationSearchBinding extends ViewDataBinding {

    protected MyStationSearchAdapter adapter;

    protected MyStationSearchViewModel viewModel;

    protected MyStationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAdapter(MyStationSearchAdapter Adapter);

    public MyStationSearchAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(MyStationSearchViewModel ViewModel);

    public MyStationSearchViewModel getViewModel() {
        return viewModel;
    }
}
