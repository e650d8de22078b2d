/*
 * Binds a destination guide list screen to its view model: the title text shows the update time,
 * the recycler view gets the view model's adapter and a divider, and a loading layout shows the
 * loading state and uses the error as its no-data message. Setters and change callbacks only set
 * bits in dirtyFlags and ask for a rebind. executeBindings later reads and clears those bits under
 * the lock and refreshes only the views whose bits are set.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListAdapter;
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;
import jp.co.pridatia.portal.util.binding.TextViewKt;

public class FragmentDestinationGuideListBindingImpl extends DestinationGuideListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the note view id to slot 4 of the array that mapBindings fills, so that view can be
        // found even though nothing binds to it.
        sViewsWithIds.put(R.id.note, 4);
    }

    private final ConstraintLayout constraintRoot;
    private final LoadingLayout loadingLayout;
    /**
     * Bits: 1 update time changed, 2 error changed, 4 loading state changed, 8 view model
     * replaced, 16 full invalidation. It starts as all ones, but the constructor resets it to 16
     * through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentDestinationGuideListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and clear happen together under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        DestinationGuideListViewModel viewModel = this.viewModel;

        DestinationGuideListAdapter adapter = null;
        Date updateTime = null;
        String error = null;
        LoadingLayout.LoadingState state = null;

        // Mask 31 covers every bit. Each mask below is one source bit plus 8 and 16, so a new view
        // model or a full invalidation re-reads every value. For example, setViewModel leaves
        // dirtyFlags at 8, which matches masks 24, 25, 26 and 28 but not 16.
        if ((31L & dirtyFlags) != 0L) {

            if ((dirtyFlags & 24L) != 0L) {

                if (viewModel != null) {
                    adapter = viewModel.getAdapter();
                }
            }

            ObservableField<Date> updateTimeField = null;
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    updateTimeField = viewModel.getUpdateTime();
                }
                // Moves slot 0 onto whichever field the current view model returns, so later
                // changes to that field arrive in onFieldChange with index 0.
                updateRegistration(0, updateTimeField);

                if (updateTimeField != null) {
                    updateTime = updateTimeField.get();
                }
            }

            ObservableField<String> errorField = null;

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    errorField = viewModel.getError();
                }
                updateRegistration(1, errorField);

                if (errorField != null) {
                    error = errorField.get();
                }
            }
            if ((dirtyFlags & 28L) != 0L) {

                LiveData<LoadingLayout.LoadingState> loadingState = null;
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                }
                // Slot 2 watches a LiveData rather than an ObservableField, so it uses the
                // LiveData registration. getValue is null until a value has been set.
                updateLiveDataRegistration(2, loadingState);

                if (loadingState != null) {
                    state = loadingState.getValue();
                }
            }

        }
        if ((dirtyFlags & 25L) != 0L) {
            TextViewKt.setUpdateTimeText(this.titleText, updateTime);
        }

        if ((dirtyFlags & 24L) != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        // Only bit 16 triggers this, so the divider is added on each full invalidation and not
        // each time the view model changes.
        if ((dirtyFlags & 16L) != 0L) {
            RecyclerViewUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 28L) != 0L) {

            LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, state);
        }
        if ((dirtyFlags & 26L) != 0L) {

            LoadingLayout.LoadingLayoutExtensions.setNoDataMessage(this.loadingLayout, error);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 16 is in every mask, so the next pass still
            // refreshes everything despite the cleared bits.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // The index is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true reports that the change needs a rebind.
        if (index == 0) {
            return onChangeViewModelUpdateTime((ObservableField) object, fieldId);
        }
        if (index == 1) {
            return onChangeViewModelError((ObservableField) object, fieldId);
        }
        if (index != 2) {
            return false;
        }
        return onChangeViewModelLoadingState((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (BR.viewModel != variableId) {
            z = false;
        } else {
            setViewModel((DestinationGuideListViewModel) variable);
        }
        return z;
    }

    private FragmentDestinationGuideListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // 3 is the number of observable slots, matching indices 0 to 2 in onFieldChange. objs
        // follows the mapBindings order: 0 root, 1 title, 2 list, 3 loading layout, 4 note.
        super(bindingComponent,
                view,

                3,
                (TextView) objs[1],
                (RecyclerView) objs[2],
                (TextView) objs[4]);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objs[0];
        this.constraintRoot = constraintLayout;
        constraintLayout.setTag(null);
        LoadingLayout loadingLayout = (LoadingLayout) objs[3];
        this.loadingLayout = loadingLayout;
        loadingLayout.setTag(null);
        setRootTag(view);
        // Sets bit 16 so the first pass binds every view, including the divider.
        invalidateAll();
    }

    @Override
    public void setViewModel(DestinationGuideListViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 8 makes the next pass read the adapter, update time, error and loading state
            // from the new model and move all three registrations to it.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelUpdateTime(ObservableField<Date> observableField, int fieldId) {
        // fieldId 0 marks a change of the whole value. Any other id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelError(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(LiveData<LoadingLayout.LoadingState> loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
}
