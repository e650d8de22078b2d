/*
 * Binds the detouring search box to a DetouringTopViewModel: two ObservableField<String> values
 * from the model fill the departure and arrival text views, and three click callbacks route taps
 * to the model. Each observable field owns a local slot and a dirty bit, so a change to one field
 * refreshes only its own text view, while setViewModel and invalidateAll refresh both. Listeners
 * are attached on the pass that follows invalidateAll, and each tap reads mViewModel afresh and
 * does nothing when it is null.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;

public class ItemDetouringSearchBoxBindingImpl extends ItemDetouringSearchBoxBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags;

    public ItemDetouringSearchBoxBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the number of tagged views, occupying slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    static {
        // Both are null: there are no included layouts and no views looked up by id, so all five
        // views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ItemDetouringSearchBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 holds the arrival name field and slot 1 the
        // departure name field.
        super(bindingComponent, root, 2
        );
        // Runs after the base constructor; the invalidateAll call below then narrows the flags to
        // 0x8.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. It lies in both text masks, 0xd and 0xe, and is the only
            // bit that attaches the click listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelArrivalName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelDepartureName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelArrivalName(androidx.databinding.ObservableField<java.lang.String> ModelArrivalName, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. Only that change
        // sets bit 0x1, and returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureName(androidx.databinding.ObservableField<java.lang.String> ModelDepartureName, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel viewModel = mViewModel;
        java.lang.String modelArrivalNameGet = null;
        java.lang.String modelDepartureNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelArrivalName = null;
        androidx.databinding.ObservableField<java.lang.String> modelDepartureName = null;

        // 0xf covers every bit; the inner masks decide which field is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is arrival 0x1, view model 0x4 and full 0x8. For example, a departure change
            // sets only 0x2, and 0x2 & 0xd = 0, so the arrival field is neither read nor
            // re-registered.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.getArrivalName() : null
                    modelArrivalName = null;
                    if (viewModel != null) {
                        // read viewModel.getArrivalName()
                        modelArrivalName = viewModel.getArrivalName();
                    }
                    // Points slot 0 at the current model's field, so a field from a replaced or
                    // null model no longer marks this binding dirty.
                    updateRegistration(0, modelArrivalName);


                    // read ModelArrivalName.get()
                    modelArrivalNameGet = modelArrivalName != null ? modelArrivalName.get() : null;
            }
            // 0xe is departure 0x2, view model 0x4 and full 0x8, mirroring the arrival mask.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel != null ? viewModel.getDepartureName() : null
                    modelDepartureName = null;
                    if (viewModel != null) {
                        // read viewModel.getDepartureName()
                        modelDepartureName = viewModel.getDepartureName();
                    }
                    updateRegistration(1, modelDepartureName);


                    // read ModelDepartureName.get()
                    modelDepartureNameGet = modelDepartureName != null ? modelDepartureName.get() : null;
            }
        }
        // Listeners read mViewModel when tapped, so a later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
        // With a null model or null field, the departure text is set to null and shows empty.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDepartureNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelArrivalNameGet);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel viewModel = mViewModel;



                // The model is read once into a local, so the null check and the call see the same
                // instance.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSwapStationsButton();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickDepartureBox();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickArrivalBox();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(@Nullable jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both text masks, so a new model re-reads and re-registers both fields on
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.arrivalName
        flag 1 (0x2L): viewModel.departureName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
