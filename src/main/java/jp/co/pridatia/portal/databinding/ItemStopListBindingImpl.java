/*
 * Binds one stop row of a stop list to a SpotListItemViewModel. It covers the station name,
 * arrival and departure times, delay text, the lines before and after the stop, and the row's
 * selected state. Each of the view model's thirteen observables gets a local id n from 0 to 12 and
 * dirty bit 1 << n. A change to one observable sets only its bit, while a new view model sets
 * 0x2000 and a full invalidation sets 0x4000, and both of those bits are in every mask in
 * executeBindings. executeBindings re-reads and re-registers each dirty observable, then writes
 * only the views that depend on it. Taps on the station name reach the view model's
 * onClickStation.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import java.util.Date;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.stoplist.SpotListItemViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;
import jp.co.pridatia.portal.util.binding.TextViewKt;

public class ItemStopListBindingImpl extends SpotListItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two views are looked up by resource id rather than by binding tag. Their indexes 9 and
        // 10 come after the nine tagged views at 0 to 8 and feed the LinearLayout and FrameLayout
        // arguments of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_stop_list_time_layout, 9);
        sViewsWithIds.put(R.id.item_stop_list_line, 10);
    }

    public ItemStopListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array: slots 0 to 8 hold tagged views and 9 to 10 the
        // id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemStopListBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // 13 is the number of local field ids, one per observable read in executeBindings. It has
        // to match the cases in onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 13
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (View) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[10]
                , (LinearLayout) bindings[9]
        );
        // Each setTag(null) drops the binding tag that mapBindings matched to find the view.
        this.stationNameText.setTag(null);
        this.arrivalTimeText.setTag(null);
        this.delayText.setTag(null);
        this.departureTimeText.setTag(null);
        this.followLine.setTag(null);
        this.itemLayout.setTag(null);
        // These three views are bound here but are not superclass arguments, so this class keeps
        // them in its own final fields.
        this.arrivalTimeLayout = (RelativeLayout) bindings[1];
        this.arrivalTimeLayout.setTag(null);
        this.departureTimeLayout = (RelativeLayout) bindings[3];
        this.departureTimeLayout.setTag(null);
        this.preLineView = (View) bindings[5];
        this.preLineView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    // bits 0x1-0x1000: observable fields, 0x2000: model, 0x4000: rebind all
    private long mDirtyFlags = -1L;
    /**
     * Views written by executeBindings that the superclass does not hold: the arrival and
     * departure time blocks and the line before the stop.
     */
    private final RelativeLayout arrivalTimeLayout;
    private final RelativeLayout departureTimeLayout;
    private final View preLineView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4000 alone, dropping any pending field bits. Every mask in executeBindings
            // contains 0x4000, so all thirteen values are re-read anyway.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the binding untouched. An object
        // of the wrong type for viewModel fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SpotListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SpotListItemViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            // 0x2000 is part of every mask in executeBindings. A new view model, or null,
            // therefore re-reads and re-registers all thirteen observables and rewrites every
            // view.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for that
        // observable. Each case only casts and forwards, so the cast type must match what is
        // registered under that id. For example, a change to the delay field arrives as id 2 and
        // sets bit 0x4.
        switch (localFieldId) {
            case 0:
                return onDepartureTimeVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onFollowLineVisibleChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onDelayChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onPreLineVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onArrivalTimeChanged((ObservableField<Date>) object, fieldId);
            case 5:
                return onStationNameChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onTargetChanged((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onPreLineColorChanged((ObservableInt) object, fieldId);
            case 8:
                return onArrivalTimeVisibleChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onFollowLineColorChanged((ObservableInt) object, fieldId);
            case 10:
                return onDelayVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 11:
                return onDepartureStationChanged((ObservableBoolean) object, fieldId);
            case 12:
                return onDepartureTimeChanged((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    private boolean onDepartureTimeVisibleChanged(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports, sets the bit and returns
        // true, which asks for a rebind; other ids return false. The twelve handlers below repeat
        // this pattern, with local id n setting bit 1 << n.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFollowLineVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDelayChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPreLineVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onArrivalTimeChanged(ObservableField<Date> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onStationNameChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onTargetChanged(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onPreLineColorChanged(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onArrivalTimeVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onFollowLineColorChanged(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onDelayVisibleChanged(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onDepartureStationChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onDepartureTimeChanged(ObservableField<Date> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1000 is 1 << 12. Combined with 0x2000 and 0x4000 it forms the 0x7000 mask used
                // for the departure time.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock. A field change during this pass sets
            // new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults that reach the views when the view model or one of its observables is null:
        // false, 0 or null.
        boolean departureTimeVisible = false;
        boolean followLineHidden = false;
        String delay = null;
        boolean preLineHidden = false;
        Date arrivalTime = null;
        String stationName = null;
        boolean target = false;
        int preLineColor = 0;
        boolean arrivalTimeVisible = false;
        int followLineColor = 0;
        Boolean delayVisible = null;
        boolean departureStation = false;
        Date departureTime = null;
        // Read once into a local, so every block below sees the same view model even if
        // setViewModel runs during the pass.
        SpotListItemViewModel Model = this.mViewModel;
        // 0x7FFF covers all fifteen bits, so any pending change enters the read phase.
        if ((0x7FFFL & dirtyFlags) != 0) {
            // Mask 0x6001 is this field's own bit 0x1 plus the shared bits 0x2000 and 0x4000. For
            // example, flags of 0x2000 after setViewModel pass every block below, while flags of
            // 0x4 after a delay change pass only the 0x6004 block.
            if ((dirtyFlags & 0x6001L) != 0) {
                {
                    ObservableBoolean departureTimeVisibleOne = null;
                    if (Model != null) {
                        departureTimeVisibleOne = Model.isDepartureTimeVisible();
                    }
                    // Moves the listener for local id 0 to the current observable, or removes it
                    // when null. A replaced view model's field then stops marking this row dirty.
                    updateRegistration(0, departureTimeVisibleOne);


                    if (departureTimeVisibleOne != null) {
                        departureTimeVisible = departureTimeVisibleOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                {
                    ObservableBoolean followLineVisibleOne = null;
                    boolean followLineVisible = false;
                    if (Model != null) {
                        followLineVisibleOne = Model.isFollowLineVisible();
                    }
                    updateRegistration(1, followLineVisibleOne);


                    if (followLineVisibleOne != null) {
                        followLineVisible = followLineVisibleOne.get();
                    }
                    // The line helper in the write phase takes a hidden flag, so the visible value
                    // is inverted. A null model or observable therefore gives hidden true.
                    followLineHidden = !(followLineVisible);
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                {
                    ObservableField<String> delayOne = null;
                    if (Model != null) {
                        delayOne = Model.getDelay();
                    }
                    updateRegistration(2, delayOne);


                    if (delayOne != null) {
                        delay = delayOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                {
                    ObservableBoolean preLineVisibleOne = null;
                    boolean preLineVisible = false;
                    if (Model != null) {
                        preLineVisibleOne = Model.isPreLineVisible();
                    }
                    updateRegistration(3, preLineVisibleOne);


                    if (preLineVisibleOne != null) {
                        preLineVisible = preLineVisibleOne.get();
                    }
                    // Same inversion for the line before the stop: missing data yields
                    // preLineHidden true.
                    preLineHidden = !(preLineVisible);
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                {
                    ObservableField<Date> arrivalTimeOne = null;
                    if (Model != null) {
                        arrivalTimeOne = Model.getArrivalTime();
                    }
                    updateRegistration(4, arrivalTimeOne);


                    if (arrivalTimeOne != null) {
                        arrivalTime = arrivalTimeOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                {
                    ObservableField<String> stationNameOne = null;
                    if (Model != null) {
                        stationNameOne = Model.getStationName();
                    }
                    updateRegistration(5, stationNameOne);


                    if (stationNameOne != null) {
                        stationName = stationNameOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                {
                    ObservableField<Boolean> targetOne = null;
                    Boolean targetValue = null;
                    if (Model != null) {
                        targetOne = Model.isTarget();
                    }
                    updateRegistration(6, targetOne);


                    if (targetOne != null) {
                        targetValue = targetOne.get();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing target value leaves
                    // the station name not clickable.
                    target = ViewDataBinding.safeUnbox(targetValue);
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                {
                    ObservableInt preLineColorOne = null;
                    if (Model != null) {
                        preLineColorOne = Model.getPreLineColor();
                    }
                    updateRegistration(7, preLineColorOne);


                    if (preLineColorOne != null) {
                        // A missing ObservableInt leaves the color at 0, and 0 is still passed to
                        // the background helper.
                        preLineColor = preLineColorOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                {
                    ObservableBoolean arrivalTimeVisibleOne = null;
                    if (Model != null) {
                        arrivalTimeVisibleOne = Model.isArrivalTimeVisible();
                    }
                    updateRegistration(8, arrivalTimeVisibleOne);


                    if (arrivalTimeVisibleOne != null) {
                        arrivalTimeVisible = arrivalTimeVisibleOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                {
                    ObservableInt followLineColorOne = null;
                    if (Model != null) {
                        followLineColorOne = Model.getFollowLineColor();
                    }
                    updateRegistration(9, followLineColorOne);


                    if (followLineColorOne != null) {
                        followLineColor = followLineColorOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                {
                    ObservableField<Boolean> delayVisibleOne = null;
                    if (Model != null) {
                        delayVisibleOne = Model.isDelayVisible();
                    }
                    updateRegistration(10, delayVisibleOne);


                    // Kept boxed and passed on as is, so a missing model or field hands null to
                    // setVisibleIf.
                    if (delayVisibleOne != null) {
                        delayVisible = delayVisibleOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                {
                    ObservableBoolean departureStationOne = null;
                    if (Model != null) {
                        departureStationOne = Model.isDepartureStation();
                    }
                    updateRegistration(11, departureStationOne);


                    if (departureStationOne != null) {
                        // departureStation drives the selected state of the whole row in the write
                        // phase.
                        departureStation = departureStationOne.get();
                    }
                }
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                {
                    ObservableField<Date> departureTimeOne = null;
                    if (Model != null) {
                        departureTimeOne = Model.getDepartureTime();
                    }
                    updateRegistration(12, departureTimeOne);


                    if (departureTimeOne != null) {
                        departureTime = departureTimeOne.get();
                    }
                }
            }
        }
        // Write phase: each view is written only when its source bit or one of the shared bits
        // 0x2000 and 0x4000 is set, using the value read above. Views whose bits are clear keep
        // their previous state.
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.stationNameText, stationName);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // Attaches mCallback and sets clickability from target in one call. A row whose target
            // is false keeps the listener but is not clickable.
            ViewBindingAdapter.setOnClick(this.stationNameText, mCallback, target);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            TextViewKt.setTimeText(this.arrivalTimeText, arrivalTime);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // delayText takes its text from bit 0x4 and its visibility from bit 0x400, so each can
            // update without the other.
            TextViewBindingAdapter.setText(this.delayText, delay);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            ViewKt.setVisibleIf(this.delayText, delayVisible);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            TextViewKt.setTimeText(this.departureTimeText, departureTime);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // followLine and preLineView each take a background color and a hidden flag from
            // separate observables, so each of the four can change alone.
            ViewKt.setBackgroundColorValue(this.followLine, followLineColor);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            ViewKt.setHiddenKeepSpace(this.followLine, followLineHidden);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            ViewKt.setSelectedState(this.itemLayout, departureStation);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewKt.setVisibleIf(this.arrivalTimeLayout, arrivalTimeVisible);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            ViewKt.setVisibleIf(this.departureTimeLayout, departureTimeVisible);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewKt.setBackgroundColorValue(this.preLineView, preLineColor);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            ViewKt.setHiddenKeepSpace(this.preLineView, preLineHidden);
        }
    }

    @Override
    public final void onClicked(int callbackId, View view) {
        SpotListItemViewModel m = this.mViewModel;
        boolean handled = m != null;
        if (handled) {
            m.onClickStation();
        }
    }

    // callback impls
    private final View.OnClickListener mCallback;
}
