package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryViewModel;

/**
 * Exposes numberPicker. The view model is held for the subclass and assigned through setViewModel.
 */
public abstract class VacantSeatInquiryBase extends ViewDataBinding {

    @NonNull
    public final NumberPicker numberPicker;

    protected VacantSeatInquiryViewModel viewModel;

    protected VacantSeatInquiryBase(Object bindingComponent, View root, int localFieldCount
        , NumberPicker numberPicker
    ) {
        super(bindingComponent, root, localFieldCount);

        this.numberPicker = numberPicker;

    }

    public abstract void setViewModel(@Nullable VacantSeatInquiryViewModel viewModel);

}
