/*
 * Binding base for the vacant seat inquiry screen, keeping its number picker, a view model and a
 * navigator. The view model setter is left to a subclass, while the navigator is held through
 * plain accessors defined here.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryNavigator;
import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryViewModel;

public abstract class VacantSeatInquiryBase extends ViewDataBinding {

    @NonNull
    public final NumberPicker numberPicker;

    protected VacantSeatInquiryViewModel viewModel;
    /**
     * Null until setViewModelNavigator stores a value; getViewModelNavigator returns it unchanged.
     */
    protected VacantSeatInquiryNavigator viewModelNavigator;

    protected VacantSeatInquiryBase(Object bindingComponent, View root, int localFieldCount
        , NumberPicker numberPicker
    ) {
        super(bindingComponent, root, localFieldCount);

        this.numberPicker = numberPicker;

    }

    public abstract void setViewModel(@Nullable VacantSeatInquiryViewModel viewModel);

    public VacantSeatInquiryViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The screen that handles the layout's navigation; the view model reaches it through its own
     * navigator.
     */
    public void setViewModelNavigator(@Nullable VacantSeatInquiryNavigator viewModelNavigator) {
        // Only records the reference; nothing in this method requests a rebind or notifies
        // observers of the change.
        this.viewModelNavigator = viewModelNavigator;
    }

    public VacantSeatInquiryNavigator getViewModelNavigator() {
        return viewModelNavigator;
    }
}
