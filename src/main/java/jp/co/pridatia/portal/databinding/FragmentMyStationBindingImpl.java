/*
 * Binds the my-station fragment layout to a MyStationViewModel and a MyStationAdapter. A bit mask
 * of dirty flags decides which view updates each rebind pass performs. Setters and the observed
 * station list set bits under a lock and request a rebind. executeBindings later takes and clears
 * the mask in one step and applies only the matching updates. The station list is observed as
 * local field 0, so its changes come back through onFieldChange. Clicks on the two clickable
 * layouts arrive in onClicked as flag 1 or 2 and are passed on to the view model.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationAdapter;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationViewModel;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;

public class FragmentMyStationBindingImpl extends MyStationBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: station list, 0x2: adapter, 0x4: view model, 0x8: initial bind
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final TextView emptyText;

    private final LinearLayout emptyLayout2;

    private final View.OnClickListener searchClickListener;

    private final View.OnClickListener addClickListener;

    /**
     * Finds the six views of the layout and hands them to the private constructor as an array
     * indexed by position.
     */
    public FragmentMyStationBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole list changed. Setting bit 0x1 makes the next pass reload the list
     * and recompute empty-state visibility, and returning true lets the base class schedule that
     * pass. Other field ids are ignored.
     */
    private boolean onChangeMyStationList(ObservableArrayList<MyStation> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change made while this pass runs sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MyStationAdapter adapter = this.adapter;
        MyStationViewModel viewModel = this.viewModel;

        ObservableArrayList<MyStation> viewModelMyStationList = null;
        int viewModelMyStationListIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelMyStationListIsEmpty = false;

        // 0xd covers a list change, a view model change or the initial bind. Example: after
        // setViewModel only 0x4 is set, so this block runs, but the adapter block (0xa) and the
        // one-time block (0x8) below are skipped.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (viewModel != null) {
                viewModelMyStationList = viewModel.getMyStationList();
            }
            // Re-registering under local field 0 moves the observer to the current view model's
            // list, or drops it when the list is null.
            updateRegistration(0, viewModelMyStationList);

            // A null list counts as not empty, so the views below stay visible.
            viewModelMyStationListIsEmpty = (viewModelMyStationList != null ? viewModelMyStationList.isEmpty() : false);
            dirtyFlags |= (viewModelMyStationListIsEmpty) ? 32L : 16L;
            if (viewModelMyStationListIsEmpty) {
                // 8 is View.GONE and 0 is View.VISIBLE, so both empty-state views are hidden when
                // the list is empty.
                viewModelMyStationListIsEmptyViewGONEViewVISIBLE = 8;
            } else {
                viewModelMyStationListIsEmptyViewGONEViewVISIBLE = 0;
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.stationList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            RecyclerViewUtils.setMyStations(this.stationList, viewModelMyStationList);
            this.emptyText.setVisibility(viewModelMyStationListIsEmptyViewGONEViewVISIBLE);
            this.emptyLayout2.setVisibility(viewModelMyStationListIsEmptyViewGONEViewVISIBLE);
        }
        // Only invalidateAll sets bit 0x8, so the touch helper and click listeners are attached on
        // the first bind and again only after another invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            RecyclerViewUtils.attachItemTouchHelper(this.stationList, true, false);
            this.emptyLayout.setOnClickListener(this.addClickListener);
            this.contentLayout.setOnClickListener(this.searchClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any pending bits. This loses nothing because 0x8
            // alone makes every block in executeBindings run.
            this.dirtyFlags = 8 ;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyStationList((ObservableArrayList<MyStation>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((MyStationAdapter) value);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MyStationViewModel) value);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that the variable id does not belong to this layout.
            return variableSet;
    }

    @Override
    public final void onClicked(int flag, android.view.View view) {
        // Flag 1 comes from the listener on contentLayout and flag 2 from the one on emptyLayout.
        // With no view model set, clicks do nothing.
        switch(flag) {
            case 1: {

                final MyStationViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickSearchStationButton();
                }
                break;
            }
            case 2: {

                final MyStationViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickAdditionFromRouteMapButton();
                }
                break;
            }
        }
    }

    @Override
    public void setAdapter(MyStationAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MyStationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FragmentMyStationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the station list registered as
        // field 0. Binding indexes are: 3 for the list, 5 and 4 for the two clickable layouts, 0
        // for the root, and 1 and 2 for the empty-state views.
        super(component, root, 1
                , (RecyclerView) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[4]
        );
        this.stationList.setTag(null);
        this.emptyLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.emptyLayout2 = (LinearLayout) bindings[2];
        this.emptyLayout2.setTag(null);
        setRootTag(root);
        this.searchClickListener = new ClickListener(this, 1);
        this.addClickListener = new ClickListener(this, 2);
        // Queues the first full bind with bit 0x8.
        invalidateAll();
    }
}
