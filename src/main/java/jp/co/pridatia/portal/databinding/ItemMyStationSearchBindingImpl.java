/*
 * Binds a row that shows the view model's station name and calls its onClickStation when the row
 * root is clicked. Dirty bit 0x1 marks a new view model and 0x2 a full rebind. setViewModel sets
 * 0x1 and requests a rebind, and executeBindings writes the text on either bit but attaches the
 * click listener only on 0x2.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;

public class ItemMyStationSearchBindingImpl extends MyStationSearchItemBinding implements jp.co.pridatia.portal.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // stationNumContainer has no binding tag, so it is registered by id to be returned at
        // index 2 and handed to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.stationNumContainer, 2);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mOnClickStation;

    public ItemMyStationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 and 1 are the tagged views bound here, and 2 is the id-only container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMyStationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickStation = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2, so the first pass attaches the click
        // listener and writes the text, which is null while no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setViewModel during this pass
            // sets 0x1 again and triggers another rebind.
            mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchItemViewModel viewModel = mViewModel;
        java.lang.String viewModelStationName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stationName
                    viewModelStationName = viewModel.getStationName();
                }
        }
        // The listener object is fixed and reads mViewModel when clicked, so attaching it once on
        // the full rebind is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mOnClickStation);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStationName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchItemViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set is dropped.
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickStation();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
