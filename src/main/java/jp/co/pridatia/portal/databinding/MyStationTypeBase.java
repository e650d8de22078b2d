/*
 * Binding base for a my-station type layout that holds a view model and an adapter with no setters
 * or getters. Only subclasses and classes in this package can reach them, and both start null.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.mystation.MyStationItemViewModel;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationTypeAdapter;

public abstract class MyStationTypeBase extends ViewDataBinding {

    protected MyStationItemViewModel viewModel;

    protected MyStationTypeAdapter adapter;

    protected MyStationTypeBase(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }

}
