package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationItemViewModel;
import jp.co.pridatia.portal.util.binding.TextViewKt;

/**
 * Binds one station row to a DestinationGuideStationItemViewModel. The row responds to taps only
 * when the model is the target, and a tap calls onClickStation.
 */
public class ItemDestinationStationSelectListBindingImpl extends DestinationGuideStationItemBinding
        implements ClickListener.ClickHandler {

    // Views
    private final TextView mboundView1;

    // Handlers
    private final View.OnClickListener mCallback2;

    // View ID Sparse Array
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // stationNumContainer is found by id rather than by tag and takes slot 2, which the
        // constructor passes to the base class as a LinearLayout.
        sViewsWithIds.put(R.id.stationNumContainer, 2);
    }

    private final ConstraintLayout mboundView0;

    // 0x1: model changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    //====================================
    // Constructor
    //====================================
    public ItemDestinationStationSelectListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ItemDestinationStationSelectListBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                               final Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[2]
        );
        // Views
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setting root
        setRootTag(root);
        // Handlers
        this.mCallback2 = new ClickListener(this, 1);
        // rebind!
        invalidateAll();
    }

    //====================================
    // ViewDataBinding
    //====================================
    @Override
    protected void executeBindings() {
        // local variables
        final long dirtyFlags;
        // Reading and clearing the flags under the lock means a setViewModel call during the pass
        // sets a new bit and gets its own pass instead of being lost.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0L; }

        boolean modelIsTarget = false;
        java.lang.String modelStationNameText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsTarget = false;
        DestinationGuideStationItemViewModel model = mViewModel;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null model the name is cleared and the row is not clickable. Because isTarget
            // stays false, emphasis is switched on.
            if (model != null) {
                // read model.stationNameText and model.isTarget()
                modelStationNameText = model.getStationNameText();
                modelIsTarget = model.isTarget();
            }

            // read !model.isTarget()
            androidxDatabindingViewDataBindingSafeUnboxModelIsTarget = !modelIsTarget;
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0L) {
            // The third argument sets clickable after the listener is attached, so a non-target
            // row ignores taps even though it has a listener.
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback2, modelIsTarget);
            TextViewBindingAdapter.setText(this.mboundView1, modelStationNameText);
            // Emphasis is the inverse of isTarget, so the target station is drawn without it.
            TextViewKt.setEmphasisColor(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxModelIsTarget);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        // 18 must stay equal to the id that setViewModel passes to notifyPropertyChanged.
        if (BR.viewModel == variableId) {
            setViewModel((DestinationGuideStationItemViewModel) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    //====================================
    // Callbacks
    //====================================
    @Override
    public final void onClicked(final int index, final View view) {
        // Read once, so a concurrent setViewModel(null) cannot run between the null check and the
        // call. A tap with no model does nothing.
        final DestinationGuideStationItemViewModel model = mViewModel;
        if (model != null) {
            model.onClickStation()   ;
        }
    }

    //====================================
    // Dirty Handlers
    //====================================
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The base class was given zero observable fields, so model changes reach the views only
        // through setViewModel.
        return false;
    }

    //====================================
    // Setter
    //====================================
    public void setViewModel(final DestinationGuideStationItemViewModel model) {
        this.mViewModel = model;
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
