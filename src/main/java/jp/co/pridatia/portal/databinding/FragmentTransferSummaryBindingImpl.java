/*
 * Binds a transfer summary screen's views to a TransferSummaryViewModel, a
 * SearchConditionViewModel handed to an included search-condition layout, and a
 * RouteSummaryAdapter for the route list. Setters and observable callbacks each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then snapshots those bits, reads only the
 * view-model values they cover, and pushes the values into the texts, the attention icon, the list
 * and the LoadingLayout. Clicks on the attention icon and the reload button arrive through
 * ClickListener and are forwarded to the summary view model, and all flag access is synchronized
 * on this instance.
 */
package jp.co.pridatia.portal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel;
import jp.co.pridatia.portal.ui.screen.transfer.summary.RouteSummaryAdapter;
import jp.co.pridatia.portal.ui.screen.transfer.summary.TransferSummaryViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.ViewKt;

/**
 * Also acts as the ClickListener.ClickHandler for its own two listeners, so click routing stays
 * inside the binding.
 */
public class FragmentTransferSummaryBindingImpl extends FragmentTransferSummaryBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static  {
        // Fourteen slots: slot 0 is the root, 2 to 9 are views cast below, 10 is the included
        // search-condition layout placed inside the view at slot 1, and 11 to 13 are views found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1
            , new String[] {"widget_search_condition"}
            , new int[] {10}
            , new int[] {R.layout.widget_search_condition});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.route_param_area, 11);
        sViewsWithIds.put(R.id.departure, 12);
        sViewsWithIds.put(R.id.destination, 13);
    }
    /**
     * Bits of pending work: 0x1 is the include, 0x2 to 0x20 are the five observables,
     * 0x40/0x80/0x100 are the three variables, and 0x200 is a full rebind; the constructor's
     * invalidateAll replaces the initial -1 with 0x200.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final TextView departureText;
    private final TextView viaText;
    private final TextView destinationText;
    private final RecyclerView summaryList;
    private final LoadingLayout loadingLayout;
    // listeners
    private final View.OnClickListener attentionClickListener;
    private final View.OnClickListener reloadClickListener;

    public FragmentTransferSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 14-slot array from the inflated root using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTransferSummaryBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings
                ) {
        // 6 is the number of local observable slots, 0 to 5, that onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (SearchConditionBinding) bindings[10]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            );
        // Each mapped view has its tag cleared, so no view keeps the tag used to find it.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.departureText = (TextView) bindings[3];
        this.departureText.setTag(null);
        this.viaText = (TextView) bindings[5];
        this.viaText.setTag(null);
        this.destinationText = (TextView) bindings[6];
        this.destinationText.setTag(null);
        this.summaryList = (RecyclerView) bindings[8];
        this.summaryList.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[9];
        this.loadingLayout.setTag(null);
        // Marks the include as contained by this binding; its pending work is run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.includedSwitch);
        this.summaryText.setTag(null);
        this.detailLayout.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.attentionClickListener = new ClickListener(this, 1);
        this.reloadClickListener = new ClickListener(this, 2);
        // Sets the full-rebind bit so the first pass binds every view, including the click
        // listeners that bind only on 0x200.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock and the include is asked outside it;
        // pending work in either one counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask in executeBindings contains 0x200, so this bit
            // alone makes every block run.
            mDirtyFlags = 512L;
        }
        includedSwitch.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include gets the same owner; LiveData sources such as loadingState are
        // observed through this owner.
        includedSwitch.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration,
        // with slot 0 being the include; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchCondition((SearchConditionBinding) object, fieldId);
            case 1 :
                return onChangeAlreadyReadAttention((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeReloadButtonVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLoadingState((LiveData<LoadingLayout.LoadingState>) object, fieldId);
            case 4 :
                return onChangeErrorMessage((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeAttentionVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchCondition(SearchConditionBinding SearchCondition, int fieldId) {
        // Only a whole-object change (field id 0) is recorded; returning true lets the base class
        // request a rebind, while other ids return false and leave the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlreadyReadAttention(ObservableBoolean AlreadyReadAttention, int fieldId) {
        // 0x2 re-reads the flag and swaps the attention icon's drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReloadButtonVisible(ObservableBoolean ReloadButtonVisible, int fieldId) {
        // 0x4 updates the reload button's visibility on loadingLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<LoadingLayout.LoadingState> LoadingState, int fieldId) {
        // 0x8 re-reads the current LiveData value and passes it to loadingLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(ObservableField<String> ErrorMessage, int fieldId) {
        // 0x10 re-reads the error text shown by loadingLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttentionVisible(ObservableBoolean AttentionVisible, int fieldId) {
        // 0x20 re-reads the attention icon's visibility flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than the three variables, and nothing is changed in that
        // case.
        boolean variableSet = true;
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchConditionViewModel) variable);
        }
        else if (BR.routeAdapter == variableId) {
            setRouteAdapter((RouteSummaryAdapter) variable);
        }
        else if (BR.summaryViewModel == variableId) {
            setSummaryViewModel((TransferSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(SearchConditionViewModel SearchViewModel) {
        // The field is stored before its bit is set, so a pass that sees 0x40 also sees the new
        // model; 0x40 only reaches the include's setViewModel (mask 0x240).
        this.searchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }
    @Override
    public void setRouteAdapter(RouteSummaryAdapter RouteAdapter) {
        // 0x80 only re-sets the RecyclerView adapter (mask 0x280).
        this.routeAdapter = RouteAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.routeAdapter);
        super.requestRebind();
    }
    @Override
    public void setSummaryViewModel(TransferSummaryViewModel SummaryViewModel) {
        // 0x100 is in every summary mask, so a new model re-reads all of its values and
        // re-registers all five observables. For example, flags of 0x100 enter the blocks for
        // 0x300 through 0x320 but skip 0x280 and 0x240.
        this.summaryViewModel = SummaryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.summaryViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock; a change that arrives while views
            // are being set marks new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every block of this pass uses the same
        // objects.
        SearchConditionViewModel searchViewModel = this.searchViewModel;

        RouteSummaryAdapter routeAdapter = this.routeAdapter;

        TransferSummaryViewModel summaryViewModel = this.summaryViewModel;

        // These defaults apply when the summary model or an observable is null: texts become null
        // and flags become false.
        String departureName = null;
        String viaName = null;
        String destinationName = null;
        String settingDateString = null;
        boolean hasViaName = false;
        ObservableBoolean alreadyReadAttention = null;
        boolean alreadyReadAttentionGet = false;
        Drawable alreadyReadAttentionDrawable = null;
        ObservableBoolean reloadButtonVisible = null;
        boolean reloadButtonVisibleGet = false;
        LiveData<LoadingLayout.LoadingState> loadingStateData = null;
        LoadingLayout.LoadingState loadingState = null;
        ObservableField<String> errorMessage = null;
        String errorMessageGet = null;
        ObservableBoolean attentionVisible = null;
        boolean attentionVisibleGet = false;

        // 0x33e covers every bit that needs a summary-model read; a pass triggered only by 0x1,
        // 0x40 or 0x80 skips this whole section.
        if ((dirtyFlags & 0x33eL) != 0) {


            if ((dirtyFlags & 0x300L) != 0) {


                    if (summaryViewModel != null) {
                        // read summaryViewModel.settingDateString
                        settingDateString = summaryViewModel.getSettingDateString();
                        // read summaryViewModel.departureName
                        departureName = summaryViewModel.getDepartureName();
                        // read summaryViewModel.viaName
                        viaName = summaryViewModel.getViaName();
                        // read summaryViewModel.destinationName
                        destinationName = summaryViewModel.getDestinationName();
                    }


                    // Any non-null viaName counts as present, whatever its length, and later makes
                    // actionLayout visible.
                    if (viaName != null) {
                        // read viaName != null
                        hasViaName = true;
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (summaryViewModel != null) {
                    // read summaryViewModel.alreadyReadAttention
                    alreadyReadAttention = summaryViewModel.isAlreadyReadAttention();
                }
                // Points local slot 1 at the current observable, so its later set() calls reach
                // onChangeAlreadyReadAttention; passing null leaves slot 1 unregistered.
                updateRegistration(1, alreadyReadAttention);


                if (alreadyReadAttention != null) {
                    // read summaryViewModel.alreadyReadAttention.get()
                    alreadyReadAttentionGet = alreadyReadAttention.get();
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if(alreadyReadAttentionGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // True picks the read icon and false the unread one; with no summary model the
                // flag stays false, so the unread icon is shown.
                alreadyReadAttentionDrawable = (alreadyReadAttentionGet) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.icon_attention_read)
                            : androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.icon_attention_unread);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (summaryViewModel != null) {
                    // read summaryViewModel.reloadButtonVisible
                    reloadButtonVisible = summaryViewModel.isReloadButtonVisible();
                }
                // Slot 2 follows whichever reloadButtonVisible object the model now returns.
                updateRegistration(2, reloadButtonVisible);


                if (reloadButtonVisible != null) {
                    // read summaryViewModel.reloadButtonVisible.get()
                    reloadButtonVisibleGet = reloadButtonVisible.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (summaryViewModel != null) {
                    // read summaryViewModel.loadingState
                    loadingStateData = summaryViewModel.getLoadingState();
                }
                // LiveData has its own registration, observed through the lifecycle owner; only
                // its current value is pushed, and a null LiveData gives a null state.
                updateLiveDataRegistration(3, loadingStateData);


                if (loadingStateData != null) {
                    // read summaryViewModel.loadingState.getValue()
                    loadingState = loadingStateData.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (summaryViewModel != null) {
                    // read summaryViewModel.errorMessage
                    errorMessage = summaryViewModel.getErrorMessage();
                }
                // Slot 4 follows the model's current errorMessage field.
                updateRegistration(4, errorMessage);


                if (errorMessage != null) {
                    // read summaryViewModel.errorMessage.get()
                    errorMessageGet = errorMessage.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (summaryViewModel != null) {
                    // read summaryViewModel.attentionVisible
                    attentionVisible = summaryViewModel.isAttentionVisible();
                }
                // Slot 5 follows the model's current attentionVisible flag.
                updateRegistration(5, attentionVisible);


                if (attentionVisible != null) {
                    // read summaryViewModel.attentionVisible.get()
                    attentionVisibleGet = attentionVisible.get();
                }
            }
        }
        // The icon's visibility follows attentionVisible, which is treated as false when there is
        // no model.
        if ((dirtyFlags & 0x320L) != 0) {

            ViewKt.setVisibleIf(this.iconImage, attentionVisibleGet);
        }
        // Listeners bind only on a full rebind; they read summaryViewModel when clicked, so
        // swapping the model needs no re-attach.
        if ((dirtyFlags & 0x200L) != 0) {

            this.iconImage.setOnClickListener(this.attentionClickListener);
            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, this.reloadClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, alreadyReadAttentionDrawable);
        }
        // These texts depend only on plain getters of the model, not on observables, so they
        // refresh only on 0x100 or 0x200; a later change behind those getters shows only after the
        // model is set again or the binding is invalidated.
        if ((dirtyFlags & 0x300L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureText, departureName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viaText, viaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationText, destinationName);
            // The include gets the summary view model as its click listener under the same 0x300
            // bits as the text fields.
            this.includedSwitch.setClickListener(summaryViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, settingDateString);
            // actionLayout is visible only when hasViaName is true.
            ViewKt.setVisibleIf(this.actionLayout, (hasViaName)==true);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // The adapter is re-set on 0x80 or on a full rebind, and a null adapter is passed
            // straight through.
            this.summaryList.setAdapter(routeAdapter);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // When there is no model or observable, false is passed, so the reload button is
            // treated as not visible.
            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setReloadButtonVisible(this.loadingLayout, reloadButtonVisibleGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setErrorMessage(this.loadingLayout, errorMessageGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingState);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // The include receives the search view model only on 0x40 or on a full rebind.
            this.includedSwitch.setViewModel(searchViewModel);
        }
        // Runs the include's pending bindings in this same pass, whether or not any of this
        // binding's bits touched it.
        executeBindingsOn(includedSwitch);
    }
    // source id 1: attention icon, 2: reload button
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // The current summaryViewModel is read at click time; a null model drops the click, and
        // any source id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                TransferSummaryViewModel summaryViewModel = this.summaryViewModel;
                if (summaryViewModel != null) {
                    summaryViewModel.onClickAttention();
                }
                break;
            }
            case 2: {
                TransferSummaryViewModel summaryViewModel = this.summaryViewModel;
                if (summaryViewModel != null) {
                    summaryViewModel.onClickReloadButton();
                }
                break;
            }
        }
    }

}
