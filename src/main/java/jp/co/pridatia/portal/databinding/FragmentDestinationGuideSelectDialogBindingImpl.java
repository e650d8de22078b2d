/*
 * Binds a station picker dialog, made of a search EditText and a RecyclerView, to a
 * DestinationGuideStationListViewModel and a DestinationGuideStationListAdapter. The two variables
 * and the three observables the view model exposes (input text, station list, filter flag) each
 * own a bit in dirtyFlags, and 0x20 requests a full redraw. Setters and change callbacks only set
 * bits and request a rebind; executeBindings copies and clears the bits, re-reads the affected
 * observables, and pushes them into the views. Text typed into the EditText comes back through
 * onTextChangedAt and is passed to the view model's onTextChanged.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.TextWatcherListener;

public class FragmentDestinationGuideSelectDialogBindingImpl extends DestinationGuideStationListBinding implements TextWatcherListener.TextChangedHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.EditText searchEditText;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView stationRecyclerView;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged inputTextWatcher;

    /**
     * Bits: 0x1 input text, 0x2 station list, 0x4 filter flag, 0x8 adapter, 0x10 view model, 0x20
     * full invalidation; starting at all ones keeps a bind pending until the constructor resets it
     * to 0x20.
     */
    private long dirtyFlags = -1L;
    public FragmentDestinationGuideSelectDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views mapped: the root LinearLayout, the EditText and the
        // RecyclerView, in slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDestinationGuideSelectDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the count of observable slots used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 3
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchEditText = (android.widget.EditText) bindings[1];
        this.searchEditText.setTag(null);
        this.stationRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.stationRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.inputTextWatcher = new jp.co.pridatia.portal.callback.TextWatcherListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is needed because every mask in executeBindings except the
                // adapter-only test includes it, and 0x20 alone also runs the one-time watcher and
                // divider setup.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Two variables are accepted; any other id returns false.
            if (BR.stationListAdapter == variableId) {
                setStationListAdapter((jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListAdapter) variable);
            }
            else if (BR.stationListViewModel == variableId) {
                setStationListViewModel((jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStationListAdapter(@Nullable jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListAdapter StationListAdapter) {
        this.stationListAdapter = StationListAdapter;
        synchronized(this) {
            // 0x8 only feeds mask 0x28, so a new adapter is set on the RecyclerView without
            // re-reading any view model field.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.stationListAdapter);
        super.requestRebind();
    }
    @Override
    public void setStationListViewModel(@Nullable jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListViewModel StationListViewModel) {
        this.stationListViewModel = StationListViewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x31, 0x32 and 0x34, so replacing the view model re-reads and
            // re-registers all three of its observables.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.stationListViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStationList((androidx.databinding.ObservableList<jp.co.pridatia.portal.infra.remote.model.station.Station>) object, fieldId);
            case 2 :
                return onChangeViewModelShowFilter((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.databinding.ObservableField<java.lang.String> ViewModelInputText, int fieldId) {
        // Only field id 0 marks the input text dirty; other property ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationList(androidx.databinding.ObservableList<jp.co.pridatia.portal.infra.remote.model.station.Station> ViewModelStationList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFilter(androidx.databinding.ObservableBoolean ViewModelShowFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the shared flags under the lock before reading lets a change made during this
        // pass set new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListAdapter stationListAdapter = this.stationListAdapter;
        jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListViewModel stationListViewModel = this.stationListViewModel;
        java.lang.String viewModelInputTextGet = null;
        boolean viewModelShowFilterGet = false;
        androidx.databinding.ObservableList<jp.co.pridatia.portal.infra.remote.model.station.Station> viewModelStationList = null;

        // 0x37 is every bit except the adapter's 0x8, so an adapter-only change skips all view
        // model reads.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    // read stationListViewModel.inputText
                    androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
                if (stationListViewModel != null) {
                    // read stationListViewModel.inputText
                    viewModelInputText = stationListViewModel.getInputText();
                }
                // Re-registering slot 0 even with a null view model moves the listener off any
                // previous view model's field.
                updateRegistration(0, viewModelInputText);


                if (viewModelInputText != null) {
                    // read stationListViewModel.inputText.get()
                    viewModelInputTextGet = viewModelInputText.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (stationListViewModel != null) {
                    // read stationListViewModel.stationList
                    viewModelStationList = stationListViewModel.getStationList();
                }
                // The list is not read here; the ObservableList itself is registered and later
                // handed whole to RecyclerViewUtils.setStations.
                updateRegistration(1, viewModelStationList);

            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read stationListViewModel.showFilter
                    androidx.databinding.ObservableBoolean viewModelShowFilter = null;
                if (stationListViewModel != null) {
                    // read stationListViewModel.showFilter
                    viewModelShowFilter = stationListViewModel.isShowFilter();
                }
                updateRegistration(2, viewModelShowFilter);


                if (viewModelShowFilter != null) {
                    // read stationListViewModel.showFilter.get()
                    viewModelShowFilterGet = viewModelShowFilter.get();
                }
            }
        }
        // With no view model or filter field the flag stays false before it is passed to
        // setVisibleIf.
        if ((dirtyFlags & 0x34L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.searchEditText, viewModelShowFilterGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, viewModelInputTextGet);
        }
        // Watcher and divider are set only on a full invalidation so that a rebind does not add
        // them again.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, inputTextWatcher, null, null);
            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.addDivider(this.stationRecyclerView, true);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.stationRecyclerView.setAdapter(stationListAdapter);
        }
        // Runs on a list change, a view model swap or a full invalidation, and passes null when
        // there is no view model.
        if ((dirtyFlags & 0x32L) != 0) {

            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.setStations(this.stationRecyclerView, viewModelStationList);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onTextChangedAt(int sourceIndex, java.lang.CharSequence s, int start, int before, int count) {
        jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListViewModel stationListViewModel = this.stationListViewModel;
        boolean stationListViewModelJavaLangObjectNull = false;



        // Typed text is forwarded only while a view model is set; otherwise the change is dropped.
        stationListViewModelJavaLangObjectNull = (stationListViewModel) != (null);
        if (stationListViewModelJavaLangObjectNull) {


            stationListViewModel.onTextChanged((s));
        }
    }
}
