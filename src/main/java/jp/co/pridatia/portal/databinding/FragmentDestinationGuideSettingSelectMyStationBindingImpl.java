/*
 * Binds the my-station selection screen's layout to its adapter and view model. The adapter is
 * handed to the RecyclerView, and a click on the search layout is forwarded to the view model.
 * Setters OR a bit into mDirtyFlags and request a rebind. executeBindings later copies and clears
 * that mask and touches only the views whose bits are set. The view model is never pushed into a
 * view; onClicked reads it at click time, so a click always reaches whichever view model is
 * current.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideMyStationAdapter;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideSettingSelectMyStationViewModel;

public class FragmentDestinationGuideSettingSelectMyStationBindingImpl extends DestinationGuideMyStationBase  implements jp.co.pridatia.portal.callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks the adapter, 0x2 the view model and 0x4 a full rebind. The constructor's call
     * to invalidateAll replaces this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to their slots in the bindings array.
        // Slots 1 and 2 (the recycler and the search layout) are found through layout tags
        // instead, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.search_text, 5);
        sViewsWithIds.put(R.id.imageView, 6);
    }

    public FragmentDestinationGuideSettingSelectMyStationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root, 1 and 2 are the tagged views, and 3 to 6 are the ids
        // listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDestinationGuideSettingSelectMyStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches; there are none, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tags were only needed for mapBindings to locate these views; they are cleared
        // now that the views are held in fields.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.searchLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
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
            // Only the full-rebind bit is set, and executeBindings treats 0x4 as covering both the
            // adapter and the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DestinationGuideMyStationAdapter adapter = this.adapter;

        // 0x5 is the adapter bit plus the full bit, so the adapter is applied again after
        // setAdapter or invalidateAll. A view-model change (0x2) on its own skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind.
            this.searchLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideSettingSelectMyStationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before setViewModel, or after it was set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickSearchListButton();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((DestinationGuideMyStationAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DestinationGuideSettingSelectMyStationViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable DestinationGuideMyStationAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row are applied together in one pass.
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DestinationGuideSettingSelectMyStationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings checks this bit; the view model matters only in
            // onClicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
