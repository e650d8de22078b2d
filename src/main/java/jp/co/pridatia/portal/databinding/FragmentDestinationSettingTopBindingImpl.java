/*
 * Binds the destination-guide registration screen to its adapter and view model. The view model
 * supplies an observable visibility flag for the search layout and an observable list of
 * registered stations, and the adapter goes to the RecyclerView. Setters and onFieldChange OR bits
 * into mDirtyFlags and request a rebind. executeBindings copies and clears the mask, re-reads and
 * re-registers only the observables whose bits are set, then updates the matching views. Clicks on
 * the search layout reach onClicked, which forwards them to the current view model.
 */
package jp.co.pridatia.portal.databinding;

import jp.co.pridatia.portal.BR;

import android.view.View;

public class FragmentDestinationSettingTopBindingImpl extends DestinationGuideRegistrationBaseBinding implements jp.co.pridatia.portal.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and slots 1 and 2 (the recycler and the registration layout) come from
     * layout tags. Slots 3 to 5 are the ids put here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.header, 3);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.registration_main_text, 4);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.registration_sub_text, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener searchClickListener;

    public FragmentDestinationSettingTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDestinationSettingTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives two observable slots: slot 0 for the visibility field and slot 1 for the
        // station list, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registrationLayout.setTag(null);
        this.registrationRecycler.setTag(null);
        setRootTag(root);
        // listeners
        searchClickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full rebind. Every mask tested in executeBindings includes it,
                // so each view is refreshed.
                mDirtyFlags = 0x10L;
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
        // variable ids: 1 is the adapter, 18 the view model
        if (BR.adapter == variableId) {
            setAdapter((jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the field registered by updateRegistration(0, ...) in
                // executeBindings, and id 1 is the list registered in slot 1.
                return onChangeVisibleSearchListButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRegisteredStationList((androidx.databinding.ObservableArrayList<jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleSearchListButton(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisibleSearchListButton, int fieldId) {
        // fieldId 0 is the whole-object change id. Returning true tells the base class that a
        // rebind is needed; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisteredStationList(androidx.databinding.ObservableArrayList<jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam> ViewModelRegisteredStationList, int fieldId) {
        // An edit to the registered list reports fieldId 0. That marks bit 0x2, so the list is
        // passed to the RecyclerView again without replacing the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter adapter = mAdapter;
        androidx.databinding.ObservableArrayList<jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam> viewModelRegisteredStationList = null;
        java.lang.Boolean viewModelVisibleSearchListButtonGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisibleSearchListButton = null;
        jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationViewModel viewModel = mViewModel;

        // 0x1b covers both observables, the view model and a full rebind. With an adapter-only
        // change (0x4), every read is skipped and the locals stay null, but no later block that
        // uses them runs either.
        if ((dirtyFlags & 0x1bL) != 0) {


            // For example, setViewModel sets 0x8: 0x8 & 0x19 is nonzero, so the new view model's
            // field is fetched and watched in slot 0. Likewise, 0x8 & 0x1a re-reads the list for
            // slot 1.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleSearchListButton
                        viewModelVisibleSearchListButton = viewModel.isVisibleSearchListButton();
                    }
                    // Re-points slot 0 at the current field, so changes from a previous view
                    // model's field no longer trigger this binding.
                    updateRegistration(0, viewModelVisibleSearchListButton);


                    if (viewModelVisibleSearchListButton != null) {
                        // read viewModel.visibleSearchListButton.get()
                        viewModelVisibleSearchListButtonGet = viewModelVisibleSearchListButton.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.registeredStationList
                        viewModelRegisteredStationList = viewModel.getRegisteredStationList();
                    }
                    updateRegistration(1, viewModelRegisteredStationList);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object is fixed, so only a full rebind attaches it.
            this.registrationLayout.setOnClickListener(searchClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This uses the same 0x19 mask as the read above, so it never applies a value that was
            // not read in this pass.
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.registrationLayout, viewModelVisibleSearchListButtonGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // 0x14 is the adapter bit plus the full bit. Changes to the list or the visibility
            // flag do not replace the adapter.
            this.registrationRecycler.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives the list, or null without a view model, whenever the list changes, the view
            // model changes, or a full rebind runs.
            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.setDestinationGuideStations(this.registrationRecycler, viewModelRegisteredStationList);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceId, android.view.View implSrcView) {
        // localize variables for thread safety
        jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Nothing happens before a view model is set.
            viewModel.onClickSearchStationButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibleSearchListButton
        flag 1 (0x2L): viewModel.registeredStationList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
