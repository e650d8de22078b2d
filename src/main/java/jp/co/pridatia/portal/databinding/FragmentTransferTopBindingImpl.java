/*
 * Binds the transfer top screen layout to two view models and batches view updates through a
 * 64-bit dirty mask. Setters and field-change callbacks only OR bits into dirtyFlags under the
 * object's lock and request a rebind. executeBindings takes the mask, reads only the fields whose
 * bits are set and updates the matching views. It then hands the view models to the two include
 * bindings and runs their pending bindings. Clicks on four views come back through onClicked with
 * a source index and are forwarded to the transfer top view model.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;

/**
 * Dirty bits are 0x1 alreadyReadAttention, 0x2 header include, 0x4 loadingLayoutVisible, 0x8
 * basisStringRes, 0x10 attentionVisible, 0x20 dateString, 0x40 search condition include, 0x80
 * search condition view model, 0x100 transfer top view model and 0x200 full refresh. Every mask
 * below contains 0x200. Each field mask also contains 0x100.
 */
public class FragmentTransferTopBindingImpl extends TransferTopBinding implements ClickListener.ClickHandler {

    /**
     * Both static tables are filled once in the static block below and passed to mapBindings by
     * every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that have an id but carry no
     * binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 13 equals the bound view count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Both included layouts sit inside the view at index 1 and land at indices 9 and 10. The
        // constructor casts those slots to the include bindings.
        sIncludes.setIncludes(1, 
            new String[] {"widget_departure_destination_frame", "widget_search_condition"},
            new int[] {9, 10},
            new int[] {jp.co.pridatia.portal.R.layout.widget_departure_destination_frame,
                jp.co.pridatia.portal.R.layout.widget_search_condition});
        // These two views have no expressions and are found by id at indices 11 and 12.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 11 becomes the fourth view argument of the superclass constructor and slot 12 the
        // second.
        sViewsWithIds.put(R.id.date_setting_title, 11);
        sViewsWithIds.put(R.id.date_search_condition_title, 12);
    }
    // views
    @NonNull
    private final android.widget.TextView basisText;

    /**
     * Slot 7. Its visibility follows the loadingLayoutVisible LiveData under mask 0x304.
     */
    @NonNull
    private final android.widget.FrameLayout loadingLayout;
    /**
     * Slot 1 is the parent of both includes, matching the index in setIncludes. No expression
     * writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 4. It shows the current dateString value under mask 0x320.
     */
    @NonNull
    private final android.widget.TextView dateText;
    // listeners
    private final android.view.View.OnClickListener routeMapClickListener;
    /**
     * The integer given to each ClickListener selects the case in onClicked: 1 attention, 2 date
     * setting, 3 route search, 4 route map.
     */
    private final android.view.View.OnClickListener dateSettingClickListener;
    private final android.view.View.OnClickListener routeSearchClickListener;
    private final android.view.View.OnClickListener attentionClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x200
     * before any pass runs. Every read and write happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;
    /**
     * mapBindings walks the root view tree and fills a 13-slot array by index, using the include
     * and id tables. The private constructor then casts each slot to its view type.
     */
    public FragmentTransferTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match mapBindings' indices. For example, bindings[9] must be the
     * departure destination include, or the cast fails.
     */
    private FragmentTransferTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 7 observed fields, local ids 0 to 6 in onFieldChange. Ids 1 and 6 are the
        // include bindings themselves.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (jp.co.pridatia.portal.databinding.WidgetDepartureDestinationFrameBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (jp.co.pridatia.portal.databinding.SearchConditionBinding) bindings[10]
            );
        // Each captured view has its tag reset to null, because mapBindings located the views
        // through layout tags that are no longer needed.
        this.attentionIcon.setTag(null);
        // basisText is kept in this class rather than the superclass. Its text is driven by
        // basisStringRes under mask 0x308.
        this.basisText = (android.widget.TextView) bindings[5];
        this.basisText.setTag(null);
        this.contentLayout.setTag(null);
        this.loadingLayout = (android.widget.FrameLayout) bindings[7];
        this.loadingLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.scrollContainer.setTag(null);
        this.scrollView.setTag(null);
        this.footerText.setTag(null);

        // Linking the includes routes their rebind requests through this binding. They then run
        // inside this binding's executeBindings.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.searchConditionInclude);

        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        this.routeMapClickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 4);
        this.dateSettingClickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 2);
        this.routeSearchClickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 3);
        this.attentionClickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        // Runs last, after all four final listeners are assigned, so the first pass (bit 0x200)
        // installs non-null listeners and reads every field.
        invalidateAll();
    }

    /**
     * Resets the mask to a full refresh. Bits set by earlier field changes are dropped, since
     * 0x200 already selects every block in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is set here. The includes keep their own dirty bits, so they are
                // invalidated separately.
                dirtyFlags = 0x200L;
        }
        // Each include is invalidated by its own call because its dirty state is separate from
        // this mask.
        headerInclude.invalidateAll();
        searchConditionInclude.invalidateAll();
        // Schedules a pass rather than binding right away, so several invalidations before the
        // next frame share one pass.
        requestRebind();
    }

    /**
     * Returns true if this mask or either include has pending work. The lock covers only this
     * binding's own flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Includes keep their own dirty state, so a clean parent can still have pending work.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (searchConditionInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than the two view model variables. This lets the caller tell
     * that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.searchConditionViewModel == variableId) {
                setSearchConditionViewModel((jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel) variable);
            }
            else if (BR.transferTopViewModel == variableId) {
                setTransferTopViewModel((jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets only 0x80. In executeBindings that bit matters only to mask 0x280, which passes this
     * view model to the search condition include. No field of it is read here.
     */
    @Override
    public void setSearchConditionViewModel(@Nullable jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel SearchConditionViewModel) {
        this.searchConditionViewModel = SearchConditionViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // Lets observers of this binding's own properties see the variable change before the
        // rebind happens.
        notifyPropertyChanged(BR.searchConditionViewModel);
        // Bits accumulate by OR, so calling both setters before the next frame results in one pass
        // that sees 0x180.
        super.requestRebind();
    }
    /**
     * Replacing the view model moves every field registration to the new object's observables on
     * the next pass. Passing null unregisters them all.
     */
    @Override
    public void setTransferTopViewModel(@Nullable jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel TransferTopViewModel) {
        this.transferTopViewModel = TransferTopViewModel;
        synchronized(this) {
            // This bit rereads all five view model fields. It also pushes the view model into both
            // includes (mask 0x300).
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.transferTopViewModel);
        super.requestRebind();
    }

    /**
     * The owner must be set before LiveData registrations can observe. The superclass holds it for
     * this binding's LiveData fields at local ids 2, 3 and 5.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes need the owner too, or their LiveData bindings are not observed.
        super.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
        searchConditionInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids match the first argument of the updateRegistration and updateLiveDataRegistration
     * calls in executeBindings, and match the include ids. A true return means a bit was set and a
     * rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlreadyReadAttention((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIncludeDepartureDestination((jp.co.pridatia.portal.databinding.WidgetDepartureDestinationFrameBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelBasisStringRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelAttentionVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelDateString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeIncludeSearchCondition((jp.co.pridatia.portal.databinding.SearchConditionBinding) object, fieldId);
        }
        // An id outside 0 to 6 is ignored and reports no change.
        return false;
    }
    /**
     * fieldId 0 is the whole-value change these observables report. Other field ids return false
     * and set nothing. Bit 0x1 makes the next pass recompute the attention icon drawable (mask
     * 0x301).
     */
    private boolean onChangeViewModelAlreadyReadAttention(androidx.databinding.ObservableBoolean ViewModelAlreadyReadAttention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDepartureDestination(jp.co.pridatia.portal.databinding.WidgetDepartureDestinationFrameBinding IncludeDepartureDestination, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask below tests 0x2 or 0x40. An include change only schedules a pass,
                    // and the include's own bindings run through executeBindingsOn.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass reread the LiveData value and reapply loadingLayout visibility
     * (mask 0x304).
     */
    private boolean onChangeViewModelLoadingLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass reread the string resource id and rebind basisText (mask 0x308).
     */
    private boolean onChangeViewModelBasisStringRes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBasisStringRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass reread attentionVisible and reapply attentionIcon visibility
     * (mask 0x310).
     */
    private boolean onChangeViewModelAttentionVisible(androidx.databinding.ObservableBoolean ViewModelAttentionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 makes the next pass reread dateString and reset dateText (mask 0x320).
     */
    private boolean onChangeViewModelDateString(androidx.lifecycle.LiveData<java.lang.String> ViewModelDateString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the second include the same way as the departure destination one, using bit 0x40.
     */
    private boolean onChangeIncludeSearchCondition(jp.co.pridatia.portal.databinding.SearchConditionBinding IncludeSearchCondition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model fields selected by the mask in one block, then applies the view updates
     * in a second block. Each read and write uses the same field mask, so a field that has not
     * changed is neither read nor written.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change arriving during the pass sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both view models are read once into locals, so a setter called during the pass cannot
        // mix two objects in one pass.
        jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel searchConditionViewModel = this.searchConditionViewModel;
        jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel transferTopViewModel = this.transferTopViewModel;
        // Defaults of null and false are what get bound when the view model, an observable or its
        // value is null.
        androidx.databinding.ObservableBoolean viewModelAlreadyReadAttention = null;
        java.lang.Boolean viewModelLoadingLayoutVisibleGet = null;
        java.lang.String viewModelDateStringGet = null;
        boolean viewModelAlreadyReadAttentionGet = false;
        java.lang.Integer viewModelBasisStringResGet = null;
        androidx.databinding.ObservableBoolean viewModelAttentionVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDateString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingLayoutVisible = null;
        boolean viewModelAttentionVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBasisStringRes = null;
        android.graphics.drawable.Drawable attentionIconAndroidDrawableIconAttentionUnreadViewBindingAdaptersDrawableResGetRootViewContextIntINeg1 = null;

        // 0x33d joins the five field masks with 0x100 and 0x200. The include bits and 0x80 need no
        // reads here.
        if ((dirtyFlags & 0x33dL) != 0) {


            // Example: when only alreadyReadAttention changed, the mask is 0x1. 0x33d & 0x1 and
            // 0x301 & 0x1 are non-zero, but 0x304, 0x308, 0x310 and 0x320 each give zero. Only the
            // icon drawable is recomputed and applied.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (transferTopViewModel != null) {
                        // read transferTopViewModel.alreadyReadAttention
                        viewModelAlreadyReadAttention = transferTopViewModel.isAlreadyReadAttention();
                    }
                    // Registering null when the view model is missing drops the observer on the
                    // old field.
                    updateRegistration(0, viewModelAlreadyReadAttention);


                    if (viewModelAlreadyReadAttention != null) {
                        // read transferTopViewModel.alreadyReadAttention.get()
                        viewModelAlreadyReadAttentionGet = viewModelAlreadyReadAttention.get();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelAlreadyReadAttentionGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // The read icon is used when the value is true. The unread icon is used when
                    // it is false, including when the view model or its field is null.
                    attentionIconAndroidDrawableIconAttentionUnreadViewBindingAdaptersDrawableResGetRootViewContextIntINeg1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.attentionIcon.getContext(), (viewModelAlreadyReadAttentionGet) ? R.drawable.icon_attention_read : R.drawable.icon_attention_unread);
            }
            // viewModelLoadingLayoutVisibleGet stays null if the LiveData has no value yet, and
            // setVisibleIf receives that null.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (transferTopViewModel != null) {
                        // read transferTopViewModel.loadingLayoutVisible
                        viewModelLoadingLayoutVisible = transferTopViewModel.isLoadingLayoutVisible();
                    }
                    // Local id 2 matches case 2 of onFieldChange. Passing null removes the
                    // observer from the previous LiveData.
                    updateLiveDataRegistration(2, viewModelLoadingLayoutVisible);


                    if (viewModelLoadingLayoutVisible != null) {
                        // read transferTopViewModel.loadingLayoutVisible.getValue()
                        viewModelLoadingLayoutVisibleGet = viewModelLoadingLayoutVisible.getValue();
                    }
            }
            // Same pattern for the basis string resource, using local id 3 and bit 0x8.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (transferTopViewModel != null) {
                        // read transferTopViewModel.basisStringRes
                        viewModelBasisStringRes = transferTopViewModel.getBasisStringRes();
                    }
                    updateLiveDataRegistration(3, viewModelBasisStringRes);


                    // The Integer stays null when the view model, the LiveData or its value is
                    // null, and setTextResIfNonZero receives it as null.
                    if (viewModelBasisStringRes != null) {
                        // read transferTopViewModel.basisStringRes.getValue()
                        viewModelBasisStringResGet = viewModelBasisStringRes.getValue();
                    }
            }
            // attentionVisible is an ObservableBoolean, so it uses updateRegistration rather than
            // the LiveData variant.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (transferTopViewModel != null) {
                        // read transferTopViewModel.attentionVisible
                        viewModelAttentionVisible = transferTopViewModel.isAttentionVisible();
                    }
                    updateRegistration(4, viewModelAttentionVisible);


                    // When the view model or the field is null, the value stays false and the icon
                    // is passed false.
                    if (viewModelAttentionVisible != null) {
                        // read transferTopViewModel.attentionVisible.get()
                        viewModelAttentionVisibleGet = viewModelAttentionVisible.get();
                    }
            }
            // dateString is read like the other LiveData fields. A missing value leaves dateText
            // bound to null.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (transferTopViewModel != null) {
                        // read transferTopViewModel.dateString
                        viewModelDateString = transferTopViewModel.getDateString();
                    }
                    // Local id 5 matches case 5 of onFieldChange.
                    updateLiveDataRegistration(5, viewModelDateString);


                    if (viewModelDateString != null) {
                        // read transferTopViewModel.dateString.getValue()
                        viewModelDateStringGet = viewModelDateString.getValue();
                    }
            }
        }
        // The drawable is applied only in passes that computed it, so this mask must equal the one
        // that computes it above.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.attentionIcon, attentionIconAndroidDrawableIconAttentionUnreadViewBindingAdaptersDrawableResGetRootViewContextIntINeg1);
        }
        // Listeners are set once per full refresh. Each one reads transferTopViewModel at click
        // time.
        if ((dirtyFlags & 0x200L) != 0) {

            // contentLayout triggers date setting, scrollContainer triggers route map search and
            // footerText triggers route search. The listeners never change, so setting them once
            // per full refresh is enough.
            this.attentionIcon.setOnClickListener(attentionClickListener);
            this.contentLayout.setOnClickListener(dateSettingClickListener);
            this.scrollContainer.setOnClickListener(routeMapClickListener);
            this.footerText.setOnClickListener(routeSearchClickListener);
        }
        // Uses the same 0x310 mask as the read above, so the value passed is always the one read
        // in this pass.
        if ((dirtyFlags & 0x310L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.attentionIcon, viewModelAttentionVisibleGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDateStringGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // A null or unresolved resource id reaches setTextResIfNonZero as null.
            jp.co.pridatia.portal.util.binding.TextViewKt.setTextResIfNonZero(this.basisText, viewModelBasisStringResGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Applies loadingLayout visibility from this pass's value, which is null when the
            // LiveData has none.
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.loadingLayout, viewModelLoadingLayoutVisibleGet);
        }
        // Both includes get the transfer top view model whenever it changes or on a full refresh.
        if ((dirtyFlags & 0x300L) != 0) {

            // The departure destination include takes the transfer top view model as its view
            // model.
            this.headerInclude.setViewModel(transferTopViewModel);
            // The search condition include uses the same transfer top view model as its click
            // listener. It gets the search condition view model separately below.
            this.searchConditionInclude.setClickListener(transferTopViewModel);
        }
        // 0x280 covers both a new search condition view model and a full refresh.
        if ((dirtyFlags & 0x280L) != 0) {

            this.searchConditionInclude.setViewModel(searchConditionViewModel);
        }
        // These always run after this pass has set the include variables above, so the includes
        // bind this pass's view models.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerInclude);
        androidx.databinding.ViewDataBinding.executeBindingsOn(searchConditionInclude);
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceIndex, android.view.View callbackArg_0) {
        // Each case copies the field to a local before the null check. With a null view model the
        // click is ignored.
        switch(sourceIndex) {
            // Source 4 is the scrollContainer listener and calls the route map search action.
            case 4: {
                jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel transferTopViewModel = this.transferTopViewModel;
                boolean transferTopViewModelJavaLangObjectNull = false;



                transferTopViewModelJavaLangObjectNull = (transferTopViewModel) != (null);
                if (transferTopViewModelJavaLangObjectNull) {


                    transferTopViewModel.onClickSearchFromRouteMapButton();
                }
                break;
            }
            // Source 2 is the contentLayout listener and calls the date setting action.
            case 2: {
                jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel transferTopViewModel = this.transferTopViewModel;
                boolean transferTopViewModelJavaLangObjectNull = false;



                transferTopViewModelJavaLangObjectNull = (transferTopViewModel) != (null);
                if (transferTopViewModelJavaLangObjectNull) {


                    transferTopViewModel.onClickDateSettingButton();
                }
                break;
            }
            // Source 3 is the footerText listener and calls the route search action.
            case 3: {
                jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel transferTopViewModel = this.transferTopViewModel;
                boolean transferTopViewModelJavaLangObjectNull = false;



                transferTopViewModelJavaLangObjectNull = (transferTopViewModel) != (null);
                if (transferTopViewModelJavaLangObjectNull) {


                    transferTopViewModel.onClickRouteSearchButton();
                }
                break;
            }
            // Source 1 is the attentionIcon listener and calls the attention action.
            case 1: {
                jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel transferTopViewModel = this.transferTopViewModel;
                boolean transferTopViewModelJavaLangObjectNull = false;



                transferTopViewModelJavaLangObjectNull = (transferTopViewModel) != (null);
                if (transferTopViewModelJavaLangObjectNull) {


                    transferTopViewModel.onClickAttention();
                }
                break;
            }
        }
    }
}
