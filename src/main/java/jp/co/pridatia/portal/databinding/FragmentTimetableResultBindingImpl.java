/*
 * Keeps the timetable-result screen's views in step with a TimetableResultViewModel through
 * Android data binding. The constructor takes 24 views from the inflated layout, creates seven
 * click listeners that all route back into onClicked, and requests a full first pass through
 * invalidateAll. Each observed view model field is registered under a local slot from 0 to 19.
 * When one of them reports a change, onFieldChange sets that slot's bit in mDirtyFlags and a
 * rebind follows. executeBindings then takes and clears the bits under the object lock, re-reads
 * only the dirty fields and pushes their values into the views. Until a view model is set through
 * setViewModel or setVariable, every read falls back to null, false or 0.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;

/**
 * The base class receives five views from the constructor, among them backImage, loadingLayout,
 * resultRecyclerView and moreImage, and it also holds mViewModel. Implementing ClickHandler lets
 * this one object be the target of every ClickListener it creates, and the listener's source id
 * tells onClicked which action was meant.
 */
public class FragmentTimetableResultBindingImpl extends TimetableResultBinding
        implements ClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings has no include tags to resolve and only fills
     * plain view slots.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression, so mapBindings can still place them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The triangle view goes into slot 23, the last of the 24 slots, and reaches the base
        // class as a plain View with no expression bound to it.
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.triangle, 23);
    }

    // Dirty bits: 0x1-0x80000 follow the observed view model fields (local field ids 0-19),
    // 0x100000 the view model itself, 0x200000 the initial binding;
    // 0x400000-0x2000000 select the branches of the attention icons.
    private long mDirtyFlags = -1L;
    /**
     * Views that receive bound values or listeners. Each is cast from a fixed slot of the bindings
     * array in the private constructor, so the slot numbers there must match the layout's order.
     */
    private final android.widget.FrameLayout rootFrame;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView preStationText;
    private final android.widget.TextView nextStationText;
    private final android.widget.TextView lineInfoText;
    private final android.widget.FrameLayout trainLocationLayout;
    private final android.widget.LinearLayout conditionLayout;
    private final android.widget.TextView conditionText;
    private final android.widget.TextView updateTimeText;
    private final android.widget.Button delayRouteButton;
    private final android.widget.TextView remarkText;
    private final android.widget.TextView settingDateText;
    private final android.widget.FrameLayout stationNameFrame;
    private final android.widget.TextView settingDateButton;
    private final android.widget.TextView stationNumberText;
    private final android.widget.TextView stationNameText;
    private final android.widget.TextView stationNameRubyText;
    private final android.widget.TextView myStationText;
    private final androidx.constraintlayout.widget.ConstraintLayout colorLayout;
    /**
     * Each listener pairs this object with a source id. The id, not the listener instance, is what
     * onClicked switches on to pick the view model method.
     */
    private final android.view.View.OnClickListener delayRouteSearchListener;
    private final android.view.View.OnClickListener delayInfoListener;
    private final android.view.View.OnClickListener settingDateListener;
    private final android.view.View.OnClickListener attentionListener;
    private final android.view.View.OnClickListener reloadListener;
    private final android.view.View.OnClickListener attentionReadListener;
    private final android.view.View.OnClickListener trainLocationListener;

    /**
     * mapBindings walks the inflated root and returns an array of 24 slots, one for each view
     * tagged for binding or listed in sViewsWithIds. The private constructor then reads that array
     * by index.
     */
    public FragmentTimetableResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                      View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentTimetableResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // The 20 tells the base class how many local observable slots exist, and it matches ids 0
        // to 19 used by onFieldChange and the registration calls. A slot index that pointed at a
        // view of another type would fail at the cast with ClassCastException.
        super(bindingComponent, root, 20,
                (android.widget.ImageView) bindings[7],
                (jp.co.pridatia.portal.ui.widget.LoadingLayout) bindings[22],
                (androidx.recyclerview.widget.RecyclerView) bindings[21],
                (android.view.View) bindings[23],
                (android.widget.ImageView) bindings[6]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find the view, so
        // the tag is free again once the view has been located.
        this.backImage.setTag(null);
        this.loadingLayout.setTag(null);
        this.rootFrame =
                (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout =
                (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.preStationText =
                (android.widget.TextView) bindings[10];
        this.preStationText.setTag(null);
        this.nextStationText =
                (android.widget.TextView) bindings[11];
        this.nextStationText.setTag(null);
        this.lineInfoText =
                (android.widget.TextView) bindings[12];
        this.lineInfoText.setTag(null);
        this.trainLocationLayout =
                (android.widget.FrameLayout) bindings[13];
        this.trainLocationLayout.setTag(null);
        this.conditionLayout =
                (android.widget.LinearLayout) bindings[14];
        this.conditionLayout.setTag(null);
        this.conditionText =
                (android.widget.TextView) bindings[15];
        this.conditionText.setTag(null);
        this.updateTimeText =
                (android.widget.TextView) bindings[16];
        this.updateTimeText.setTag(null);
        this.delayRouteButton =
                (android.widget.Button) bindings[17];
        this.delayRouteButton.setTag(null);
        this.remarkText =
                (android.widget.TextView) bindings[18];
        this.remarkText.setTag(null);
        this.settingDateText =
                (android.widget.TextView) bindings[19];
        this.settingDateText.setTag(null);
        this.stationNameFrame =
                (android.widget.FrameLayout) bindings[2];
        this.stationNameFrame.setTag(null);
        this.settingDateButton =
                (android.widget.TextView) bindings[20];
        this.settingDateButton.setTag(null);
        this.stationNumberText =
                (android.widget.TextView) bindings[3];
        this.stationNumberText.setTag(null);
        this.stationNameText =
                (android.widget.TextView) bindings[4];
        this.stationNameText.setTag(null);
        this.stationNameRubyText =
                (android.widget.TextView) bindings[5];
        this.stationNameRubyText.setTag(null);
        this.myStationText =
                (android.widget.TextView) bindings[8];
        this.myStationText.setTag(null);
        this.colorLayout =
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.colorLayout.setTag(null);
        this.resultRecyclerView.setTag(null);
        this.moreImage.setTag(null);
        // setRootTag records this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        delayRouteSearchListener = new ClickListener(this, 5);
        // Source ids 1 to 7 are all handled in onClicked. Ids 1 and 2 both lead to
        // onClickAttention, so the moreImage and backImage listeners differ only in the view that
        // carries them.
        delayInfoListener = new ClickListener(this, 4);
        settingDateListener = new ClickListener(this, 6);
        attentionListener = new ClickListener(this, 1);
        reloadListener = new ClickListener(this, 7);
        attentionReadListener = new ClickListener(this, 2);
        trainLocationListener = new ClickListener(this, 3);
        // The listeners are assigned before this call because the initial pass, triggered by the
        // 0x200000 bit set here, attaches them to their views.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with the initial-binding bit alone instead of OR-ing it in. Every
     * field-read mask in executeBindings contains 0x200000, so the next pass re-reads every field.
     * It also attaches the click listeners and the list divider, which only this bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The write happens under the same lock that the onChange handlers and executeBindings
            // use, so a concurrent field change cannot be lost between the assignment and the
            // rebind.
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit, whether a field bit, the view-model bit or the initial bit, means a rebind
     * is still owed. The read holds the lock so it sees bits that other threads have set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false, which tells the caller the
     * variable does not belong to this layout. A value of the wrong type fails at the cast with
     * ClassCastException, and null is passed through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100000 is part of every field-read mask, so after the model is replaced each observed
     * field is fetched from the new model and its slot registration moves there.
     * notifyPropertyChanged runs before the rebind is requested, so observers of this binding
     * learn of the new model first.
     */
    @Override
    public void setViewModel(jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration or updateLiveDataRegistration
     * in executeBindings. The cast in each case must agree with the type registered in that slot.
     * An id outside 0 to 19 falls through, returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePreStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeLineInfoName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeNextStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeAlreadyReadAttention((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeMyStationSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeTopRemark((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeLoadingState((androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
            case 7:
                return onChangeTrainLocationVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeUpdateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeAttentionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeStationColor((androidx.databinding.ObservableInt) object, fieldId);
            case 11:
                return onChangeTopRemarkVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeStationNumberName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13:
                return onChangeStationNameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeConditionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15:
                return onChangeStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16:
                return onChangeConditionTextRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17:
                return onChangeStationNameRuby((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18:
                return onChangeSettingDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19:
                return onChangeDelayVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the whole-value change that an ObservableField, an Observable primitive or a
     * LiveData reports. Any other property id returns false and leaves the flags untouched. A true
     * return marks bit 0x1, so the next executeBindings rereads preStationName and updates
     * preStationText only.
     */
    private boolean onChangePreStationName(androidx.databinding.ObservableField<java.lang.String> viewModelPreStationName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLineInfoName(androidx.databinding.ObservableField<java.lang.String> viewModelLineInfoName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNextStationName(androidx.databinding.ObservableField<java.lang.String> viewModelNextStationName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is not tested by any mask of its own. It belongs to 0x300208, so a change in the
     * read state reruns the attention-visibility block, which then decides whether the read state
     * itself is fetched again.
     */
    private boolean onChangeAlreadyReadAttention(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAlreadyReadAttention, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMyStationSelected(androidx.databinding.ObservableBoolean viewModelMyStationSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopRemark(androidx.lifecycle.LiveData<java.lang.String> viewModelTopRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrainLocationVisible(androidx.databinding.ObservableBoolean viewModelTrainLocationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateTime(androidx.databinding.ObservableField<java.lang.String> viewModelUpdateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 drives the same 0x300208 block as the read state, so toggling attention visibility
     * recomputes both backImage and moreImage together.
     */
    private boolean onChangeAttentionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAttentionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 updates two views at once, since stationNameFrame and colorLayout both take their
     * background from this one color.
     */
    private boolean onChangeStationColor(androidx.databinding.ObservableInt viewModelStationColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopRemarkVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTopRemarkVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStationNumberName(androidx.lifecycle.LiveData<java.lang.String> viewModelStationNumberName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStationNameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsStationNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConditionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsConditionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStationName(androidx.databinding.ObservableField<java.lang.String> viewModelStationName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConditionTextRes(androidx.lifecycle.LiveData<java.lang.Integer> viewModelConditionTextRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStationNameRuby(androidx.databinding.ObservableField<java.lang.String> viewModelStationNameRuby, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingDate(androidx.lifecycle.LiveData<java.lang.String> viewModelSettingDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x80000 is the highest field bit, for slot 19. Its mask 0x380000 adds it to the view-model
     * bit and the initial-binding bit.
     */
    private boolean onChangeDelayVisible(androidx.databinding.ObservableBoolean viewModelIsDelayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's update pass. It reads each field whose bit is dirty and then sets only
     * the views whose masks match, so unrelated views are not touched on a single-field change.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means that a change arriving while the
        // views are being updated sets fresh bits and earns another pass instead of being cleared
        // unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a view receives when the view model or its observable is null,
        // because each setter below runs under the same mask as the read that fills its local.
        java.lang.String viewModelPreStationNameGet = null;
        java.lang.Boolean viewModelAlreadyReadAttentionValue = null;
        boolean viewModelMyStationSelectedBoolean = false;
        java.lang.String viewModelTopRemarkValue = null;
        jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState viewModelLoadingStateValue = null;
        boolean viewModelIsTrainLocationVisibleBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPreStationName = null;
        java.lang.String viewModelLineInfoNameGet = null;
        java.lang.String viewModelNextStationNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLineInfoName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNextStationName = null;
        boolean viewModelAlreadyReadAttentionUnboxed = false;
        java.lang.String viewModelUpdateTimeGet = null;
        boolean viewModelAlreadyReadAttentionNot = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUpdateTime = null;
        androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> viewModelLoadingState = null;
        java.lang.Boolean viewModelIsTopRemarkVisibleValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTopRemarkVisible = null;
        androidx.databinding.ObservableBoolean viewModelMyStationSelected = null;
        androidx.databinding.ObservableInt viewModelStationColor = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStationName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAttentionVisible = null;
        java.lang.Boolean viewModelIsAttentionVisibleValue = null;
        boolean viewModelIsAttentionVisibleUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsStationNameVisible = null;
        androidx.databinding.ObservableBoolean viewModelTrainLocationVisible = null;
        java.lang.Integer viewModelConditionTextResValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAlreadyReadAttention = null;
        java.lang.String viewModelStationNameRubyGet = null;
        int viewModelStationColorGet = 0;
        java.lang.String viewModelStationNumberNameValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStationNumberName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsConditionVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelConditionTextRes = null;
        java.lang.String viewModelStationNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSettingDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTopRemark = null;
        java.lang.String viewModelSettingDateValue = null;
        java.lang.Boolean viewModelIsStationNameVisibleValue = null;
        androidx.databinding.ObservableBoolean viewModelIsDelayVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStationNameRuby = null;
        java.lang.Boolean viewModelIsConditionVisibleValue = null;
        boolean viewModelIsDelayVisibleBoolean = false;

        // Read once into a local so the whole pass works against one view model even if
        // setViewModel runs on another thread in the meantime.
        jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultViewModel viewModel = mViewModel;

        // 0x3fffff covers bits 0 to 21: the 20 field bits plus the view-model and initial bits.
        // The attention branch bits above that range are only set inside this block.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each block fires on its own field bit or on either shared bit, 0x100000 or 0x200000.
            // For example, a change to nextStationName alone gives 0x4, which matches only
            // 0x300004, so only that read and its setText run.
            if ((dirtyFlags & 0x300001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.preStationName
                    viewModelPreStationName = viewModel.getPreStationName();
                }
                // The registration is updated even when the observable is null. That lets slot 0
                // drop its listener on a previous model's field and attach to the current one, so
                // a replaced model stops driving this view.
                updateRegistration(0, viewModelPreStationName);


                // A null ObservableField leaves the text null, which setText then applies to
                // preStationText.
                if (viewModelPreStationName != null) {
                    // read viewModel.preStationName.get()
                    viewModelPreStationNameGet = viewModelPreStationName.get();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lineInfoName
                    viewModelLineInfoName = viewModel.getLineInfoName();
                }
                updateRegistration(1, viewModelLineInfoName);


                if (viewModelLineInfoName != null) {
                    // read viewModel.lineInfoName.get()
                    viewModelLineInfoNameGet = viewModelLineInfoName.get();
                }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nextStationName
                    viewModelNextStationName = viewModel.getNextStationName();
                }
                updateRegistration(2, viewModelNextStationName);


                if (viewModelNextStationName != null) {
                    // read viewModel.nextStationName.get()
                    viewModelNextStationNameGet = viewModelNextStationName.get();
                }
            }
            // Visibility (bit 0x200) and read state (bit 0x8) share this block, so either change
            // recomputes the unboxed visibility that the branch bits below and the image
            // visibilities depend on.
            if ((dirtyFlags & 0x300208L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isAttentionVisible
                    viewModelIsAttentionVisible = viewModel.isAttentionVisible();
                }
                // LiveData fields are observed through updateLiveDataRegistration, which relies on
                // the lifecycle owner set on the binding. Slot 9 must match the LiveData cast in
                // onFieldChange.
                updateLiveDataRegistration(9, viewModelIsAttentionVisible);


                if (viewModelIsAttentionVisible != null) {
                    // read viewModel.isAttentionVisible.getValue()
                    viewModelIsAttentionVisibleValue = viewModelIsAttentionVisible.getValue();
                }

                // read safeUnbox(viewModel.isAttentionVisible.getValue())
                viewModelIsAttentionVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelIsAttentionVisibleValue);
                // The branch bits are only set inside this block. A visible attention sets
                // 0x800000 and 0x2000000, and a hidden one sets 0x400000 and 0x1000000. Only the
                // first pair later leads to the read state being fetched.
                if ((dirtyFlags & 0x300208L) != 0) {
                    if (viewModelIsAttentionVisibleUnboxed) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // An ObservableBoolean yields a primitive, so a null observable leaves myStationText's
            // visibility input at false.
            if ((dirtyFlags & 0x300010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isMyStationSelected
                    viewModelMyStationSelected = viewModel.isMyStationSelected();
                }
                updateRegistration(4, viewModelMyStationSelected);


                if (viewModelMyStationSelected != null) {
                    // read viewModel.isMyStationSelected.get()
                    viewModelMyStationSelectedBoolean = viewModelMyStationSelected.get();
                }
            }
            // If stationColor is null, the int stays 0, and convertColorToDrawable then gives both
            // backgrounds a fully transparent color.
            if ((dirtyFlags & 0x300400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stationColor
                    viewModelStationColor = viewModel.getStationColor();
                }
                updateRegistration(10, viewModelStationColor);


                if (viewModelStationColor != null) {
                    // read viewModel.stationColor.get()
                    viewModelStationColorGet = viewModelStationColor.get();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isTopRemarkVisible
                    viewModelIsTopRemarkVisible = viewModel.isTopRemarkVisible();
                }
                updateLiveDataRegistration(11, viewModelIsTopRemarkVisible);


                if (viewModelIsTopRemarkVisible != null) {
                    // read viewModel.isTopRemarkVisible.getValue()
                    viewModelIsTopRemarkVisibleValue = viewModelIsTopRemarkVisible.getValue();
                }
            }
            // The resource id stays a nullable Integer. It is passed to setTextResIfNonZero
            // exactly as read, null included.
            if ((dirtyFlags & 0x310000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.conditionTextRes
                    viewModelConditionTextRes = viewModel.getConditionTextRes();
                }
                updateLiveDataRegistration(16, viewModelConditionTextRes);


                if (viewModelConditionTextRes != null) {
                    // read viewModel.conditionTextRes.getValue()
                    viewModelConditionTextResValue = viewModelConditionTextRes.getValue();
                }
            }
            // Both the LiveData and its value may be null. The value is passed to setText on
            // settingDateText as it is.
            if ((dirtyFlags & 0x340000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.settingDate
                    viewModelSettingDate = viewModel.getSettingDate();
                }
                updateLiveDataRegistration(18, viewModelSettingDate);


                if (viewModelSettingDate != null) {
                    // read viewModel.settingDate.getValue()
                    viewModelSettingDateValue = viewModelSettingDate.getValue();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topRemark
                    viewModelTopRemark = viewModel.getTopRemark();
                }
                updateLiveDataRegistration(5, viewModelTopRemark);


                if (viewModelTopRemark != null) {
                    // read viewModel.topRemark.getValue()
                    viewModelTopRemarkValue = viewModelTopRemark.getValue();
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(6, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }
            }
            // The primitive from the ObservableBoolean feeds setVisibleIf for trainLocationLayout,
            // with false when the view model or the field is null.
            if ((dirtyFlags & 0x300080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isTrainLocationVisible
                    viewModelTrainLocationVisible = viewModel.isTrainLocationVisible();
                }
                updateRegistration(7, viewModelTrainLocationVisible);


                if (viewModelTrainLocationVisible != null) {
                    // read viewModel.isTrainLocationVisible.get()
                    viewModelIsTrainLocationVisibleBoolean = viewModelTrainLocationVisible.get();
                }
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.updateTime
                    viewModelUpdateTime = viewModel.getUpdateTime();
                }
                updateRegistration(8, viewModelUpdateTime);


                if (viewModelUpdateTime != null) {
                    // read viewModel.updateTime.get()
                    viewModelUpdateTimeGet = viewModelUpdateTime.get();
                }
            }
            // stationName, stationNameRuby and stationNumberName each have their own bit, so one
            // of the three station texts can change without rewriting the other two.
            if ((dirtyFlags & 0x308000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stationName
                    viewModelStationName = viewModel.getStationName();
                }
                updateRegistration(15, viewModelStationName);


                if (viewModelStationName != null) {
                    // read viewModel.stationName.get()
                    viewModelStationNameGet = viewModelStationName.get();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stationNameRuby
                    viewModelStationNameRuby = viewModel.getStationNameRuby();
                }
                updateRegistration(17, viewModelStationNameRuby);


                if (viewModelStationNameRuby != null) {
                    // read viewModel.stationNameRuby.get()
                    viewModelStationNameRubyGet = viewModelStationNameRuby.get();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stationNumberName
                    viewModelStationNumberName = viewModel.getStationNumberName();
                }
                updateLiveDataRegistration(12, viewModelStationNumberName);


                if (viewModelStationNumberName != null) {
                    // read viewModel.stationNumberName.getValue()
                    viewModelStationNumberNameValue = viewModelStationNumberName.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isStationNameVisible
                    viewModelIsStationNameVisible = viewModel.isStationNameVisible();
                }
                updateLiveDataRegistration(13, viewModelIsStationNameVisible);


                if (viewModelIsStationNameVisible != null) {
                    // read viewModel.isStationNameVisible.getValue()
                    viewModelIsStationNameVisibleValue = viewModelIsStationNameVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isConditionVisible
                    viewModelIsConditionVisible = viewModel.isConditionVisible();
                }
                updateLiveDataRegistration(14, viewModelIsConditionVisible);


                if (viewModelIsConditionVisible != null) {
                    // read viewModel.isConditionVisible.getValue()
                    viewModelIsConditionVisibleValue = viewModelIsConditionVisible.getValue();
                }
            }
            // Mask 0x380000 combines bit 0x80000 with both shared bits. The delay route button's
            // visibility is the only view this read feeds.
            if ((dirtyFlags & 0x380000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isDelayVisible
                    viewModelIsDelayVisible = viewModel.isDelayVisible();
                }
                updateRegistration(19, viewModelIsDelayVisible);


                if (viewModelIsDelayVisible != null) {
                    // read viewModel.isDelayVisible.get()
                    viewModelIsDelayVisibleBoolean = viewModelIsDelayVisible.get();
                }
            }
        }
        // the read state only matters while the attention is visible
        if ((dirtyFlags & 0x2800000L) != 0) {
            // Reached only when the attention block above found the attention visible, because
            // only that branch sets 0x800000 or 0x2000000.
            if (viewModel != null) {
                // read viewModel.isAlreadyReadAttention
                viewModelAlreadyReadAttention = viewModel.isAlreadyReadAttention();
            }
            // Slot 3 is re-registered only on passes where the attention is visible. When the
            // attention is hidden this block is skipped, and the slot keeps the registration it
            // already had.
            updateLiveDataRegistration(3, viewModelAlreadyReadAttention);


            if (viewModelAlreadyReadAttention != null) {
                // read viewModel.isAlreadyReadAttention.getValue()
                viewModelAlreadyReadAttentionValue = viewModelAlreadyReadAttention.getValue();
            }

            // read safeUnbox(viewModel.isAlreadyReadAttention.getValue())
            viewModelAlreadyReadAttentionUnboxed = ViewDataBinding.safeUnbox(viewModelAlreadyReadAttentionValue);
            // 0x2000000 is always set together with 0x800000, so the negation is computed on every
            // pass that reads the read state.
            if ((dirtyFlags & 0x2000000L) != 0) {
                // read !safeUnbox(viewModel.isAlreadyReadAttention.getValue())
                viewModelAlreadyReadAttentionNot = !viewModelAlreadyReadAttentionUnboxed;
            }
        }

        // Both images start hidden. When the attention is not visible, neither image shows,
        // whatever the read state is.
        boolean backImageVisible = false;
        boolean moreImageVisible = false;

        // Worked example: visible true and read true gives backImage true and moreImage false.
        // Visible true and read false gives false and true. Visible false leaves both false, so at
        // most one image is visible at a time.
        if ((dirtyFlags & 0x300208L) != 0) {

            if (viewModelIsAttentionVisibleUnboxed) {
                backImageVisible = viewModelAlreadyReadAttentionUnboxed;
            }
            if (viewModelIsAttentionVisibleUnboxed) {
                moreImageVisible = viewModelAlreadyReadAttentionNot;
            }
        }

        // Only the initial-binding bit reaches this block, so listeners and the divider are
        // attached on passes after invalidateAll and not when setViewModel swaps the model. The
        // listeners read mViewModel when clicked, so they do not need to be reattached.
        if ((dirtyFlags & 0x200000L) != 0) {

            this.backImage.setOnClickListener(attentionReadListener);
            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, reloadListener);
            this.trainLocationLayout.setOnClickListener(trainLocationListener);
            this.conditionLayout.setOnClickListener(delayInfoListener);
            this.delayRouteButton.setOnClickListener(delayRouteSearchListener);
            this.settingDateButton.setOnClickListener(settingDateListener);
            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.addDivider(this.resultRecyclerView, true);
            this.moreImage.setOnClickListener(attentionListener);
        }
        // Uses the same mask as the computation above, so both images are updated whenever either
        // the visibility or the read state has changed.
        if ((dirtyFlags & 0x300208L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.backImage, backImageVisible);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.moreImage, moreImageVisible);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            // The loading state value may be null when the view model or its LiveData is null, and
            // it is passed to setLoadingState as it is.
            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, viewModelLoadingStateValue);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.preStationText, viewModelPreStationNameGet);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextStationText, viewModelNextStationNameGet);
        }
        if ((dirtyFlags & 0x300002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineInfoText, viewModelLineInfoNameGet);
        }
        if ((dirtyFlags & 0x300080L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.trainLocationLayout, viewModelIsTrainLocationVisibleBoolean);
        }
        // Here the visibility helper receives a nullable Boolean from LiveData, unlike the
        // ObservableBoolean fields, which are already primitive.
        if ((dirtyFlags & 0x304000L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.conditionLayout, viewModelIsConditionVisibleValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            // Driven only by bit 0x10000 and the shared bits, independently of the condition
            // layout's visibility, so the text can change while the layout stays hidden.
            jp.co.pridatia.portal.util.binding.TextViewKt.setTextResIfNonZero(this.conditionText, viewModelConditionTextResValue);
        }
        if ((dirtyFlags & 0x300100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateTimeText, viewModelUpdateTimeGet);
        }
        if ((dirtyFlags & 0x380000L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.delayRouteButton, viewModelIsDelayVisibleBoolean);
        }
        if ((dirtyFlags & 0x300020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, viewModelTopRemarkValue);
        }
        // remarkText takes its text from bit 0x20 and its visibility from bit 0x800. Each can
        // change without re-applying the other.
        if ((dirtyFlags & 0x300800L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.remarkText, viewModelIsTopRemarkVisibleValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingDateText, viewModelSettingDateValue);
        }
        // One color value feeds both backgrounds, so stationNameFrame and colorLayout always show
        // the same station color after a pass.
        if ((dirtyFlags & 0x300400L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.stationNameFrame, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelStationColorGet));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelStationColorGet));
        }
        // stationNameFrame's visibility has its own bit, 0x2000, separate from its background bit,
        // 0x400, above.
        if ((dirtyFlags & 0x302000L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.stationNameFrame, viewModelIsStationNameVisibleValue);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNumberText, viewModelStationNumberNameValue);
        }
        if ((dirtyFlags & 0x308000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameText, viewModelStationNameGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameRubyText, viewModelStationNameRubyGet);
        }
        // Last setter of the pass. myStationText is shown or hidden from the ObservableBoolean
        // value, which is false when the view model is null.
        if ((dirtyFlags & 0x300010L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.myStationText, viewModelMyStationSelectedBoolean);
        }
    }

    /**
     * Called by each ClickListener with the id it was built with. The view argument is not used,
     * and every case does nothing when no view model is set, so clicks before setViewModel are
     * dropped.
     */
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source id to view: 5 is delayRouteButton, 4 conditionLayout, 6 settingDateButton, 1
        // moreImage, 7 the loading layout's reload action, 2 backImage and 3 trainLocationLayout.
        // Any other id matches no case and does nothing.
        switch(sourceId) {
            case 5: {
                // viewModel.onClickDelayRouteSearch()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickDelayRouteSearch();
                }
                break;
            }
            case 4: {
                // viewModel.onClickDelayInfo()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickDelayInfo();
                }
                break;
            }
            case 6: {
                // viewModel.onClickSettingDate()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickSettingDate();
                }
                break;
            }
            case 1: {
                // viewModel.onClickAttention()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickAttention();
                }
                break;
            }
            case 7: {
                // viewModel.onClickReload()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickReload();
                }
                break;
            }
            // Same call as case 1. While the attention shows, only one of backImage and moreImage
            // is visible at a time, and either one leads to onClickAttention.
            case 2: {
                // viewModel.onClickAttention()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickAttention();
                }
                break;
            }
            case 3: {
                // viewModel.onClickTrainLocation()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickTrainLocation();
                }
                break;
            }
        }
    }
}
