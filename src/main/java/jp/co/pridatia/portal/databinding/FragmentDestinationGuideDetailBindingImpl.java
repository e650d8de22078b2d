/*
 * Binds a DestinationGuideDetailViewModel and a StopListAdapter to a detail screen of text views,
 * an action button, a loading layout and a stop list. Thirteen values of the model, twelve
 * ObservableFields and one LiveData of loading state, are registered as local fields 0 to 12, each
 * with its own dirty bit; setAdapter, setViewModel and invalidateAll set bits 13, 14 and 15.
 * onFieldChange turns a field change into its bit, and executeBindings re-reads and applies only
 * the values whose own bit, or the model or invalidate bit, is set. Clicks on the action button go
 * to the model's onClickSearchButton.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;

public class FragmentDestinationGuideDetailBindingImpl extends jp.co.pridatia.portal.databinding.DestinationGuideDetailBinding implements jp.co.pridatia.portal.callback.ClickListener.ClickHandler  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no binding, mapped to slots 11 to 15 of the mapBindings array; slots 0 to
     * 10 are the views this class uses, with the root at 0, the stop list at 9 and the loading
     * layout at 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.train_info_area, 11);
        sViewsWithIds.put(R.id.stationNumContainer, 12);
        sViewsWithIds.put(R.id.platform, 13);
        sViewsWithIds.put(R.id.platform_text, 14);
        sViewsWithIds.put(R.id.button_area, 15);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final jp.co.pridatia.portal.ui.widget.LoadingLayout loadingLayout;
    private final androidx.recyclerview.widget.RecyclerView stopListRecycler;
    // callbacks
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts as all ones; invalidateAll at the end of the constructor replaces it with bit 15
     * alone.
     */
    private long mDirtyFlags = -1L;

    public FragmentDestinationGuideDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: 0 to 10 for the bound views plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentDestinationGuideDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of local fields, matching registration ids 0 to 12 in executeBindings
        // and the cases in onFieldChange.
        super(bindingComponent, root, 13
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag of each bound view once mapBindings has located it.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.stationNameText.setTag(null);
        this.stopCountText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout = (jp.co.pridatia.portal.ui.widget.LoadingLayout) bindings[10];
        this.loadingLayout.setTag(null);
        this.stopListRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.stopListRecycler.setTag(null);
        this.departureTimeText.setTag(null);
        this.priceText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        // Must follow the listener's creation, since the first pass (bit 15) attaches
        // clickListener to the action button.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered under that id in executeBindings; an id outside 0
        // to 12 returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePlatformNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeShowButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHasFormation((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTrainName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCars((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeHasCars((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeShowDescription((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
            case 8 :
                return onChangeFormation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeTrainTypeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeDestination((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeTrainTypeColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeHasTrainName((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 re-reads platformNum, the text of departureTimeText.
     */
    private boolean onChangePlatformNum(androidx.databinding.ObservableField<java.lang.String> PlatformNum, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports; other ids return
        // false, so no bit is set and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-reads showButton, which sets actionButton's visibility.
     */
    private boolean onChangeShowButton(androidx.databinding.ObservableField<java.lang.Boolean> ShowButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads hasFormation, which sets stopCountText's visibility.
     */
    private boolean onChangeHasFormation(androidx.databinding.ObservableField<java.lang.Boolean> HasFormation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads trainName, which becomes priceText's text.
     */
    private boolean onChangeTrainName(androidx.databinding.ObservableField<java.lang.String> TrainName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads cars, which becomes titleText's text.
     */
    private boolean onChangeCars(androidx.databinding.ObservableField<java.lang.String> Cars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads hasCars, which sets titleText's visibility.
     */
    private boolean onChangeHasCars(androidx.databinding.ObservableField<java.lang.Boolean> HasCars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads showDescription, which sets subtitleText's visibility.
     */
    private boolean onChangeShowDescription(androidx.databinding.ObservableField<java.lang.Boolean> ShowDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads the loading state and hands it to loadingLayout; LiveData updates also
     * arrive with field id 0.
     */
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads formation, the text of stopCountText.
     */
    private boolean onChangeFormation(androidx.databinding.ObservableField<java.lang.String> Formation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-reads trainTypeText, the text of durationText.
     */
    private boolean onChangeTrainTypeText(androidx.databinding.ObservableField<java.lang.String> TrainTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 re-reads destination, the text of stationNameText.
     */
    private boolean onChangeDestination(androidx.databinding.ObservableField<java.lang.String> Destination, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 re-reads trainTypeColor, which becomes durationText's background color.
     */
    private boolean onChangeTrainTypeColor(androidx.databinding.ObservableField<java.lang.Integer> TrainTypeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads hasTrainName, which sets priceText's visibility; its mask is 0xd000.
     */
    private boolean onChangeHasTrainName(androidx.databinding.ObservableField<java.lang.Boolean> HasTrainName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for values whose block does not run; each view setter below uses the same mask
        // as its read, so a skipped read never reaches a view.
        int viewModelTrainTypeColorUnboxed = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowButton = null;
        java.lang.Boolean viewModelShowButtonGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasFormation = null;
        java.lang.Boolean viewModelHasFormationGet = null;
        jp.co.pridatia.portal.ui.screen.stoplist.StopListAdapter adapter = mAdapter;
        java.lang.String viewModelCarsGet = null;
        androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> viewModelLoadingState = null;
        jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState viewModelLoadingStateGetValue = null;
        java.lang.String platformNumGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowDescription = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasTrainName = null;
        java.lang.Boolean viewModelHasTrainNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCars = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTrainTypeText = null;
        jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTrainTypeColor = null;
        java.lang.Integer viewModelTrainTypeColorGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasCars = null;
        java.lang.Boolean viewModelHasCarsGet = null;
        java.lang.String viewModelDestinationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDestination = null;
        java.lang.String viewModelFormationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormation = null;
        java.lang.String viewModelTrainNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTrainName = null;
        java.lang.String viewModelTrainTypeTextGet = null;
        java.lang.Boolean viewModelShowDescriptionViewGone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlatformNum = null;

        // Mask 0xc001 is bit 0 plus bits 14 and 15: platformNum is re-read on its own change, on a
        // new model or on a full invalidate. Each block below follows this pattern with its own
        // bit.
        if ((dirtyFlags & 0xc001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.platformNum
                    viewModelPlatformNum = viewModel.getPlatformNum();
                }
                // Registers the observable as local field 0 in place of whatever was there before;
                // a null model passes null, which drops the old registration.
                updateRegistration(0, viewModelPlatformNum);


                if (viewModelPlatformNum != null) {
                    // read viewModel.platformNum.get()
                    platformNumGet = viewModelPlatformNum.get();
                }
        }
        if ((dirtyFlags & 0xc002L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showButton
                    viewModelShowButton = viewModel.isShowButton();
                }
                updateRegistration(1, viewModelShowButton);


                if (viewModelShowButton != null) {
                    // read viewModel.showButton.get()
                    viewModelShowButtonGet = viewModelShowButton.get();
                }
        }
        if ((dirtyFlags & 0xc004L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasFormation
                    viewModelHasFormation = viewModel.getHasFormation();
                }
                updateRegistration(2, viewModelHasFormation);


                if (viewModelHasFormation != null) {
                    // read viewModel.hasFormation.get()
                    viewModelHasFormationGet = viewModelHasFormation.get();
                }
        }
        if ((dirtyFlags & 0xc008L) != 0) {


                if (viewModel != null) {
                    // read viewModel.trainName
                    viewModelTrainName = viewModel.getTrainName();
                }
                updateRegistration(3, viewModelTrainName);


                if (viewModelTrainName != null) {
                    // read viewModel.trainName.get()
                    viewModelTrainNameGet = viewModelTrainName.get();
                }
        }
        if ((dirtyFlags & 0xc010L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cars
                    viewModelCars = viewModel.getCars();
                }
                updateRegistration(4, viewModelCars);


                if (viewModelCars != null) {
                    // read viewModel.cars.get()
                    viewModelCarsGet = viewModelCars.get();
                }
        }
        if ((dirtyFlags & 0xc020L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasCars
                    viewModelHasCars = viewModel.getHasCars();
                }
                updateRegistration(5, viewModelHasCars);


                if (viewModelHasCars != null) {
                    // read viewModel.hasCars.get()
                    viewModelHasCarsGet = viewModelHasCars.get();
                }
        }
        if ((dirtyFlags & 0xc040L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showDescription
                    viewModelShowDescription = viewModel.isShowDescription();
                }
                updateRegistration(6, viewModelShowDescription);


                if (viewModelShowDescription != null) {
                    // read viewModel.showDescription.get()
                    viewModelShowDescriptionViewGone = viewModelShowDescription.get();
                }
        }
        if ((dirtyFlags & 0xc080L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // The LiveData is registered with updateLiveDataRegistration rather than
                // updateRegistration, which observes it through the binding's lifecycle owner.
                updateLiveDataRegistration(7, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }
        }
        if ((dirtyFlags & 0xc100L) != 0) {


                if (viewModel != null) {
                    // read viewModel.formation
                    viewModelFormation = viewModel.getFormation();
                }
                updateRegistration(8, viewModelFormation);


                if (viewModelFormation != null) {
                    // read viewModel.formation.get()
                    viewModelFormationGet = viewModelFormation.get();
                }
        }
        if ((dirtyFlags & 0xc200L) != 0) {


                if (viewModel != null) {
                    // read viewModel.trainTypeText
                    viewModelTrainTypeText = viewModel.getTrainTypeText();
                }
                updateRegistration(9, viewModelTrainTypeText);


                if (viewModelTrainTypeText != null) {
                    // read viewModel.trainTypeText.get()
                    viewModelTrainTypeTextGet = viewModelTrainTypeText.get();
                }
        }
        if ((dirtyFlags & 0xc400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.destination
                    viewModelDestination = viewModel.getDestination();
                }
                updateRegistration(10, viewModelDestination);


                if (viewModelDestination != null) {
                    // read viewModel.destination.get()
                    viewModelDestinationGet = viewModelDestination.get();
                }
        }
        if ((dirtyFlags & 0xc800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.trainTypeColor
                    viewModelTrainTypeColor = viewModel.getTrainTypeColor();
                }
                updateRegistration(11, viewModelTrainTypeColor);


                // safeUnbox below turns a null color into 0, which is then passed to durationText
                // as its background color.
                if (viewModelTrainTypeColor != null) {
                    // read viewModel.trainTypeColor.get()
                    viewModelTrainTypeColorGet = viewModelTrainTypeColor.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.trainTypeColor.get())
                viewModelTrainTypeColorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTrainTypeColorGet);
        }
        // 0xd000 is 0xc000 plus bit 12 (0x1000); the bit shares a hex digit with bits 14 and 15,
        // so the mask looks different but follows the same rule.
        if ((dirtyFlags & 0xd000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasTrainName
                    viewModelHasTrainName = viewModel.getHasTrainName();
                }
                updateRegistration(12, viewModelHasTrainName);


                if (viewModelHasTrainName != null) {
                    // read viewModel.hasTrainName.get()
                    viewModelHasTrainNameGet = viewModelHasTrainName.get();
                }
        }
        // Bit 15 comes only from invalidateAll, so the click listener and the divider are set on
        // the first pass and after full invalidations, not on model changes.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.addDivider(this.stopListRecycler, false);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // The Boolean may be null when the model or its field is missing.
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.actionButton, viewModelShowButtonGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // titleText shows the cars string, and the next step shows or hides it by hasCars.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCarsGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.titleText, viewModelHasCarsGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.subtitleText, viewModelShowDescriptionViewGone);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameText, viewModelDestinationGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // stopCountText takes its text from formation and its visibility from hasFormation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopCountText, viewModelFormationGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.stopCountText, viewModelHasFormationGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, viewModelLoadingStateGetValue);
        }
        // Mask 0xa000 is bits 13 and 15: the adapter is reinstalled on setAdapter or a full
        // invalidate, but not on a new model.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.stopListRecycler.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // departureTimeText shows the platformNum string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTimeText, platformNumGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // priceText shows trainName, and its visibility follows hasTrainName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelTrainNameGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.priceText, viewModelHasTrainNameGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // durationText carries trainTypeText as text and, in the next step, the unboxed
            // trainTypeColor as background.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelTrainTypeTextGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setBackgroundColorValue(this.durationText, viewModelTrainTypeColorUnboxed);
        }
    }
    // callback impls
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Every click from clickListener lands here whatever its source id; a null model makes the
        // click do nothing.
        jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickSearchButton();
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 15 alone satisfies every mask in executeBindings, so the next pass re-reads and
            // re-registers all thirteen values, reinstalls the adapter and attaches the listener
            // and divider.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }
    @Override
    public void setAdapter(jp.co.pridatia.portal.ui.screen.stoplist.StopListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 13 only triggers the 0xa000 step, so setting the adapter does not re-read the
            // model's values.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 14 is in every model mask, so a new model re-reads and re-registers all thirteen
            // values; it is not in 0xa000, so the adapter is left as is.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown variable id leaves variableSet false, which tells the caller the variable was
        // not taken.
        if (BR.adapter == variableId) {
            setAdapter((jp.co.pridatia.portal.ui.screen.stoplist.StopListAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.platformNum
        flag 1 (0x2L): viewModel.showButton
        flag 2 (0x4L): viewModel.hasFormation
        flag 3 (0x8L): viewModel.trainName
        flag 4 (0x10L): viewModel.cars
        flag 5 (0x20L): viewModel.hasCars
        flag 6 (0x40L): viewModel.showDescription
        flag 7 (0x80L): viewModel.loadingState
        flag 8 (0x100L): viewModel.formation
        flag 9 (0x200L): viewModel.trainTypeText
        flag 10 (0x400L): viewModel.destination
        flag 11 (0x800L): viewModel.trainTypeColor
        flag 12 (0x1000L): viewModel.hasTrainName
        flag 13 (0x2000L): adapter
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
