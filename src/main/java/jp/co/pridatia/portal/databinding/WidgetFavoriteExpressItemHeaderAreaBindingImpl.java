/*
 * Binds the header of a favorite express card. Four texts and the button background come straight
 * from the view model, while the button's visibility and text resource come from two ObservableInt
 * values it exposes. updateRegistration subscribes to those observables as local fields 0 and 1. A
 * later change in either reaches onFieldChange, which sets bit 0x1 or 0x2 so that executeBindings
 * redoes only that property. A tap on the button goes through the ClickListener to the view
 * model's onClickHeaderButton.
 */
package jp.co.pridatia.portal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public class WidgetFavoriteExpressItemHeaderAreaBindingImpl extends FavoriteExpressItemBaseBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public WidgetFavoriteExpressItemHeaderAreaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: the root layout and five text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WidgetFavoriteExpressItemHeaderAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.headerAreaSection = (TextView) bindings[1];
        this.headerAreaSection.setTag(null);
        this.headerAreaDiagramType = (TextView) bindings[2];
        this.headerAreaDiagramType.setTag(null);
        this.headerAreaDepartureTime = (TextView) bindings[3];
        this.headerAreaDepartureTime.setTag(null);
        this.headerAreaTransitCount = (TextView) bindings[4];
        this.headerAreaTransitCount.setTag(null);
        this.headerButton = (TextView) bindings[5];
        this.headerButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    // 0x1: button visibility, 0x2: button text, 0x4: view model, 0x8: rebind all
    private long mDirtyFlags = -1L;
    private final LinearLayout headerLayout;
    private final TextView headerAreaDepartureTime;
    private final TextView headerAreaDiagramType;
    private final TextView headerAreaSection;
    private final TextView headerAreaTransitCount;
    private final TextView headerButton;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask of executeBindings, so a full rebind sets all texts, the
            // visibility and the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Anything other than BR.viewModel returns false without a cast.
        if (BR.viewModel == variableId) {
            setViewModel((FavoriteExpressItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FavoriteExpressItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls in masks 0xC, 0xD and 0xE. A new view model therefore rereads both
            // observables and all texts but leaves the click listener alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the visibility observable and case 1 the text observable, matching the slots
        // used by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onHeaderButtonVisibilityChanged((ObservableInt) object, fieldId);
            case 1:
                return onHeaderButtonTextChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderButtonVisibilityChanged(ObservableInt observable, int fieldId) {
        // Only fieldId 0 counts. The bit makes the next pass reread just the visibility: 0x1 & 0xD
        // is nonzero, while 0x1 & 0xE and 0x1 & 0xC are 0.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderButtonTextChanged(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int headerButtonTextRes = 0;
        ObservableInt headerButtonText = null;
        ObservableInt headerButtonVisibility = null;
        String headerAreaSectionText = null;
        Drawable headerButtonSelectorDrawable = null;
        int headerButtonVisibilityValue = 0;
        String headerAreaDiagramTypeText = null;
        String headerAreaDepartureTimeText = null;
        String headerAreaTransitCountText = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavoriteExpressItemViewModel ViewModel = this.mViewModel;
        // 0xF covers every bit. Inside it, 0xD is visibility (0x1, 0x4, 0x8), 0xE is the button
        // text (0x2, 0x4, 0x8) and 0xC is the plain view-model values (0x4, 0x8).
        if ((dirtyFlags & 0xFL) != 0) {
            {
                if ((dirtyFlags & 0xDL) != 0) {
                    {
                        headerButtonVisibility = null;
                        if (ViewModel != null) {
                            headerButtonVisibility = ViewModel.getHeaderButtonVisibility();
                        }
                        // Registering as local field 0 routes this observable's later changes
                        // through onFieldChange to onHeaderButtonVisibilityChanged.
                        updateRegistration(0, headerButtonVisibility);


                        // A null observable leaves the value at 0, which is View.VISIBLE.
                        if (headerButtonVisibility != null) {
                            headerButtonVisibilityValue = headerButtonVisibility.get();
                        }
                    }
                }
            }
            {
                if ((dirtyFlags & 0xEL) != 0) {
                    {
                        headerButtonText = null;
                        if (ViewModel != null) {
                            headerButtonText = ViewModel.getHeaderButtonText();
                        }
                        // Registering as local field 1 routes this observable's later changes to
                        // onHeaderButtonTextChanged.
                        updateRegistration(1, headerButtonText);


                        if (headerButtonText != null) {
                            headerButtonTextRes = headerButtonText.get();
                        }
                    }
                }
            }
            if ((dirtyFlags & 0xCL) != 0) {
                if (ViewModel != null) {
                    headerAreaSectionText = ViewModel.getHeaderAreaSectionText();
                    headerAreaDiagramTypeText = ViewModel.getHeaderAreaDiagramTypeText();
                    headerButtonSelectorDrawable = ViewModel.getHeaderButtonSelectorDrawable();
                    headerAreaDepartureTimeText = ViewModel.getHeaderAreaDepartureTimeText();
                    headerAreaTransitCountText = ViewModel.getHeaderAreaTransitCountText();
                }
            }
        }
        // The listener only needs attaching on a full rebind, because mCallback is final and never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.headerButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xCL) != 0) {

            TextViewBindingAdapter.setText(this.headerAreaDepartureTime, headerAreaDepartureTimeText);
            TextViewBindingAdapter.setText(this.headerAreaDiagramType, headerAreaDiagramTypeText);
            TextViewBindingAdapter.setText(this.headerAreaSection, headerAreaSectionText);
            TextViewBindingAdapter.setText(this.headerAreaTransitCount, headerAreaTransitCountText);
            ViewBindingAdapter.setBackground(this.headerButton, headerButtonSelectorDrawable);
        }
        if ((dirtyFlags & 0xEL) != 0) {

            // The observable holds a string resource id. Since 0 is not a valid id, it clears the
            // text instead of calling setText(int).
            if (headerButtonTextRes != 0) {
                this.headerButton.setText(headerButtonTextRes);
            } else {
                this.headerButton.setText((CharSequence) null);
            }
        }
        if ((dirtyFlags & 0xDL) != 0) {

            // When only visibility changed (bit 0x1), this is the only view call made in the pass.
            this.headerButton.setVisibility(headerButtonVisibilityValue);
        }
    }

    @Override
    public final void onClicked(int callbackId, View view) {
        FavoriteExpressItemViewModel m = this.mViewModel;
        boolean handled = m != null;
        if (handled) {
            m.onClickHeaderButton();
        }
    }

    // callback impls
    private final View.OnClickListener mCallback;
}
