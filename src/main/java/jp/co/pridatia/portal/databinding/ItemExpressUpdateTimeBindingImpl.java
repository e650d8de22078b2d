/*
 * Shows an update-time string from an ExpressViewModel in a text view and sends clicks on an edit
 * button to that view model. Setters and LiveData change callbacks set bits in a shared dirty mask
 * under a lock, and executeBindings takes and clears that mask, then refreshes only the views
 * whose bits were set. Bit 0x1 marks a LiveData value change, 0x2 a new view model, and 0x4 a full
 * rebind, which is the only case that attaches the click listener.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;

public class ItemExpressUpdateTimeBindingImpl extends ItemExpressUpdateTimeBinding  implements jp.co.pridatia.portal.callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView updateTimeText;
    @NonNull
    private final TextView editButton;

    @Nullable
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemExpressUpdateTimeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapped: the root layout, the time text and the edit button,
        // in that order in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemExpressUpdateTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which holds the update-time LiveData.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.updateTimeText = (TextView) bindings[1];
        this.updateTimeText.setTag(null);
        this.editButton = (TextView) bindings[2];
        this.editButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        // Replaces the initial -1 mask with 0x4, so the first binding pass sets both the text and
        // the listener.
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
            // This assignment drops other pending bits, but 0x4 is inside the 0x7 mask, so the
            // text is still refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUpdateTimeString((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpdateTimeString(LiveData<String> UpdateTimeString, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and leaves the mask
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressViewModel expressViewModel = mExpressViewModel;
        java.lang.String expressViewModelUpdateTimeStringValue = null;
        LiveData<String> expressViewModelUpdateTimeString = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (expressViewModel != null) {
                    // read expressViewModel.getUpdateTimeString()
                    expressViewModelUpdateTimeString = expressViewModel.getUpdateTimeString();
                }
                // The observer is re-registered on each pass, so replacing the view model moves
                // observation to the new LiveData, or clears it when the LiveData is null.
                updateLiveDataRegistration(0, expressViewModelUpdateTimeString);


                if (expressViewModelUpdateTimeString != null) {
                    // read expressViewModel.getUpdateTimeString().getValue()
                    expressViewModelUpdateTimeStringValue = expressViewModelUpdateTimeString.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // If the view model or its LiveData is null, the text is set to null.
            TextViewBindingAdapter.setText(this.updateTimeText, expressViewModelUpdateTimeStringValue);
        }
        // After setExpressViewModel the mask is 0x2, so the text is rebound but the listener is
        // not reassigned.
        if ((dirtyFlags & 0x4L) != 0) {

            this.editButton.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        ExpressViewModel expressViewModel = mExpressViewModel;
        // expressViewModel != null
        boolean expressViewModelJavaLangObjectNull = false;



        expressViewModelJavaLangObjectNull = (expressViewModel) != (null);
        // A click before any view model is set does nothing.
        if (expressViewModelJavaLangObjectNull) {


            expressViewModel.onClickEditButton();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.expressViewModel is the variable id for the view model. Any other id returns false, so
        // the caller can tell the variable was not accepted.
        if (BR.expressViewModel == variableId) {
            setExpressViewModel((ExpressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpressViewModel(@Nullable ExpressViewModel ExpressViewModel) {
        this.mExpressViewModel = ExpressViewModel;
        synchronized(this) {
            // Marks a new view model so the next pass reads its LiveData again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.expressViewModel);
        super.requestRebind();
    }

}
