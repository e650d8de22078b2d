/*
 * Binds one destination guide row to a DestinationGuideItemViewModel whose eleven observable
 * fields each drive one view property. During executeBindings each field is registered under a
 * local id 0..10 with updateRegistration; when a field changes, onFieldChange routes that id to an
 * onChange method that sets one dirty bit. setViewModel sets bit 0x800 and invalidateAll sets bit
 * 0x1000, and either one forces every field to be read again. executeBindings copies the bits,
 * reads again only the fields whose bit or one of those two bits is set, and updates only the
 * matching views. A click on the row calls onClickTrainInfo on the view model.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class RowDestinationGuideBindingImpl
        extends DestinationGuideItemBase
        implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * This listener is made once, with source id 1, and forwards clicks to onClicked. The click
     * binding in executeBindings attaches it to the root layout.
     */
    private final View.OnClickListener trainInfoClickListener;
    // Bit set of bindings that still have to be evaluated
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public RowDestinationGuideBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // There are 7 slots: the root at index 0 and six text views at indices 1..6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, RowDestinationGuideBindingImpl.includes, RowDestinationGuideBindingImpl.viewsWithIds));
    }

    private RowDestinationGuideBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 11 tells the base class to hold 11 observable slots. They match the local ids 0..10
        // that updateRegistration and onFieldChange use.
        super(bindingComponent, view, 11, (TextView) array[2], (TextView) array[1], (TextView) array[5], (TextView) array[6], (TextView) array[4], (TextView) array[3]);
        // Every bit is set here only for a moment; invalidateAll at the end of the constructor
        // replaces the value with 0x1000.
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.priceText.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout) array[0]).setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.noteText.setTag((Object)null);
        this.setRootTag(view);
        // The listener is built before invalidateAll, so it already exists when the first pass
        // attaches it.
        this.trainInfoClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Each onChange method follows the same rule. A field id of 0, which ObservableField sends for
     * a whole-value change, sets this field's bit and returns true, and the true makes the base
     * class request a rebind; any other id is ignored. The bits are hasDelay 0x1, delay 0x2,
     * platformNum 0x4, showPlatformNum 0x8, trainName 0x10, clickable 0x20, trainTypeText 0x40,
     * destination 0x80, trainTypeColor 0x100, hasTrainName 0x200 and departureTime 0x400.
     */
    private boolean onChangeDelay(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDepartureTime(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDestination(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasDelay(final ObservableField<Boolean> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasTrainName(final ObservableField<Boolean> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 controls whether the root row is clickable, not any text.
     */
    private boolean onChangeClickable(final ObservableField<Boolean> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePlatformNum(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * ObservableBoolean sends the same field id 0 on set, so the same test applies.
     */
    private boolean onChangeShowPlatformNum(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTrainName(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTrainTypeColor(final ObservableField<Integer> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTrainTypeText(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock: a field that changes during the pass sets a new bit and
        // causes another pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DestinationGuideItemViewModel viewModel = this.viewModel;
        Boolean hasDelayValue;
        boolean showPlatformNumValue;
        String destinationValue;
        String trainTypeTextValue;
        Boolean hasTrainNameValue;
        String trainNameValue;
        String platformNumValue;
        boolean clickableValue;
        String delayValue;
        String departureTimeValue;
        int trainTypeColorValue;
        // 0x1FFF covers all 13 bits. If none is set, the locals take the defaults below, and every
        // guarded write after them is skipped anyway.
        if ((dirtyFlags & 0x1FFFL) != 0x0L) {
            // Each field's mask is its own bit plus 0x1800, that is, view model replaced (0x800)
            // or full invalidation (0x1000). For example, if only delay changes, dirtyFlags is
            // 0x2, so only the 0x1802 block reads delay and only titleText's text is rewritten;
            // every other view keeps its content.
            if ((dirtyFlags & 0x1801L) != 0x0L) {
                ObservableField<Boolean> hasDelay;
                if (viewModel != null) {
                    hasDelay = viewModel.getHasDelay();
                } else {
                    hasDelay = null;
                }
                // updateRegistration moves slot 0's listener to the current observable, or drops
                // it for null, so a replaced view model's old field stops marking this binding
                // dirty.
                this.updateRegistration(0, hasDelay);
                if (hasDelay != null) {
                    // This stays a boxed Boolean that may be null, and setVisibleIf receives it as
                    // such.
                    hasDelayValue = hasDelay.get();
                } else {
                    hasDelayValue = null;
                }
            } else {
                hasDelayValue = null;
            }
            if ((dirtyFlags & 0x1802L) != 0x0L) {
                ObservableField<String> delay;
                if (viewModel != null) {
                    delay = viewModel.getDelay();
                } else {
                    delay = null;
                }
                this.updateRegistration(1, delay);
                if (delay != null) {
                    delayValue = delay.get();
                } else {
                    delayValue = null;
                }
            } else {
                delayValue = null;
            }
            if ((dirtyFlags & 0x1804L) != 0x0L) {
                ObservableField<String> platformNum;
                if (viewModel != null) {
                    platformNum = viewModel.getPlatformNum();
                } else {
                    platformNum = null;
                }
                this.updateRegistration(2, platformNum);
                if (platformNum != null) {
                    platformNumValue = platformNum.get();
                } else {
                    platformNumValue = null;
                }
            } else {
                platformNumValue = null;
            }
            if ((dirtyFlags & 0x1808L) != 0x0L) {
                ObservableBoolean showPlatformNum;
                if (viewModel != null) {
                    showPlatformNum = viewModel.getShowPlatformNum();
                } else {
                    showPlatformNum = null;
                }
                this.updateRegistration(3, showPlatformNum);
                // ObservableBoolean returns a primitive; a missing observable falls back to false
                // below.
                if (showPlatformNum != null) {
                    showPlatformNumValue = showPlatformNum.get();
                } else {
                    showPlatformNumValue = false;
                }
            } else {
                showPlatformNumValue = false;
            }
            if ((dirtyFlags & 0x1810L) != 0x0L) {
                ObservableField<String> trainName;
                if (viewModel != null) {
                    trainName = viewModel.getTrainName();
                } else {
                    trainName = null;
                }
                this.updateRegistration(4, trainName);
                if (trainName != null) {
                    trainNameValue = trainName.get();
                } else {
                    trainNameValue = null;
                }
            } else {
                trainNameValue = null;
            }
            if ((dirtyFlags & 0x1820L) != 0x0L) {
                ObservableField<Boolean> clickable;
                if (viewModel != null) {
                    clickable = viewModel.isClickable();
                } else {
                    clickable = null;
                }
                this.updateRegistration(5, clickable);
                Boolean b = null;
                if (clickable != null) {
                    b = clickable.get();
                }
                // safeUnbox turns a missing or null value into false, so the row is then not
                // clickable.
                clickableValue = ViewDataBinding.safeUnbox(b);
            } else {
                clickableValue = false;
            }
            if ((dirtyFlags & 0x1840L) != 0x0L) {
                ObservableField<String> trainTypeText;
                if (viewModel != null) {
                    trainTypeText = viewModel.getTrainTypeText();
                } else {
                    trainTypeText = null;
                }
                this.updateRegistration(6, trainTypeText);
                if (trainTypeText != null) {
                    trainTypeTextValue = trainTypeText.get();
                } else {
                    trainTypeTextValue = null;
                }
            } else {
                trainTypeTextValue = null;
            }
            if ((dirtyFlags & 0x1880L) != 0x0L) {
                ObservableField<String> destination;
                if (viewModel != null) {
                    destination = viewModel.getDestination();
                } else {
                    destination = null;
                }
                this.updateRegistration(7, destination);
                if (destination != null) {
                    destinationValue = destination.get();
                } else {
                    destinationValue = null;
                }
            } else {
                destinationValue = null;
            }
            if ((dirtyFlags & 0x1900L) != 0x0L) {
                ObservableField<Integer> trainTypeColor;
                if (viewModel != null) {
                    trainTypeColor = viewModel.getTrainTypeColor();
                } else {
                    trainTypeColor = null;
                }
                this.updateRegistration(8, trainTypeColor);
                Integer color = null;
                if (trainTypeColor != null) {
                    color = trainTypeColor.get();
                }
                // A missing color unboxes to 0 before it is used as the background color value.
                trainTypeColorValue = ViewDataBinding.safeUnbox(color);
            } else {
                trainTypeColorValue = 0;
            }
            if ((dirtyFlags & 0x1A00L) != 0x0L) {
                ObservableField<Boolean> hasTrainName;
                if (viewModel != null) {
                    hasTrainName = viewModel.getHasTrainName();
                } else {
                    hasTrainName = null;
                }
                this.updateRegistration(9, hasTrainName);
                if (hasTrainName != null) {
                    hasTrainNameValue = hasTrainName.get();
                } else {
                    hasTrainNameValue = null;
                }
            } else {
                hasTrainNameValue = null;
            }
            if ((dirtyFlags & 0x1C00L) != 0x0L) {
                ObservableField<String> departureTime;
                if (viewModel != null) {
                    departureTime = viewModel.getDepartureTime();
                } else {
                    departureTime = null;
                }
                this.updateRegistration(10, departureTime);
                if (departureTime != null) {
                    departureTimeValue = departureTime.get();
                } else {
                    departureTimeValue = null;
                }
            } else {
                departureTimeValue = null;
            }
        } else {
            // These defaults are never written to views, because each write below is guarded by a
            // mask that cannot match when no bit is set.
            trainTypeColorValue = 0;
            hasDelayValue = null;
            departureTimeValue = null;
            showPlatformNumValue = false;
            platformNumValue = null;
            clickableValue = false;
            delayValue = null;
            destinationValue = null;
            trainNameValue = null;
            hasTrainNameValue = null;
            trainTypeTextValue = null;
        }
        if ((dirtyFlags & 0x1802L) != 0x0L) {
            // The views take data with their field names as they stand: delay goes to titleText,
            // departure time to subtitleText, destination to priceText, platform number to
            // dateText, train name to timeText, and train type to noteText.
            TextViewBindingAdapter.setText(this.titleText, delayValue);
        }
        if ((dirtyFlags & 0x1801L) != 0x0L) {
            ViewKt.setVisibleIf(this.titleText, hasDelayValue);
        }
        if ((dirtyFlags & 0x1C00L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, departureTimeValue);
        }
        if ((dirtyFlags & 0x1880L) != 0x0L) {
            TextViewBindingAdapter.setText(this.priceText, destinationValue);
        }
        if ((dirtyFlags & 0x1820L) != 0x0L) {
            // setOnClick attaches the listener and sets the clickable state together, so a false
            // value leaves the listener in place but makes the row not clickable.
            ViewBindingAdapter.setOnClick(this.rootLayout, this.trainInfoClickListener, clickableValue);
        }
        if ((dirtyFlags & 0x1804L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dateText, platformNumValue);
        }
        if ((dirtyFlags & 0x1808L) != 0x0L) {
            ViewKt.setVisibleIf(this.dateText, showPlatformNumValue);
        }
        if ((dirtyFlags & 0x1810L) != 0x0L) {
            TextViewBindingAdapter.setText(this.timeText, trainNameValue);
        }
        if ((dirtyFlags & 0x1A00L) != 0x0L) {
            ViewKt.setVisibleIf(this.timeText, hasTrainNameValue);
        }
        if ((dirtyFlags & 0x1840L) != 0x0L) {
            TextViewBindingAdapter.setText(this.noteText, trainTypeTextValue);
        }
        if ((dirtyFlags & 0x1900L) != 0x0L) {
            // noteText gets its background from the train type color, which is 0 when the color is
            // missing.
            ViewKt.setBackgroundColorValue(this.noteText, trainTypeColorValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, the invalidation bit, which is part of every field mask in
            // executeBindings.
            this.dirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local ids follow the slot order used by updateRegistration. Each cast is unchecked,
        // so an object of the wrong type would only fail later, inside the handler.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 10: {
                return this.onChangeDepartureTime((ObservableField<String>)object, fieldId);
            }
            case 9: {
                return this.onChangeHasTrainName((ObservableField<Boolean>)object, fieldId);
            }
            case 8: {
                return this.onChangeTrainTypeColor((ObservableField<Integer>)object, fieldId);
            }
            case 7: {
                return this.onChangeDestination((ObservableField<String>)object, fieldId);
            }
            case 6: {
                return this.onChangeTrainTypeText((ObservableField<String>)object, fieldId);
            }
            case 5: {
                return this.onChangeClickable((ObservableField<Boolean>)object, fieldId);
            }
            case 4: {
                return this.onChangeTrainName((ObservableField<String>)object, fieldId);
            }
            case 3: {
                return this.onChangeShowPlatformNum((ObservableBoolean)object, fieldId);
            }
            case 2: {
                return this.onChangePlatformNum((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeDelay((ObservableField<String>)object, fieldId);
            }
            case 0: {
                return this.onChangeHasDelay((ObservableField<Boolean>)object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object viewModel) {
        // Only BR.viewModel is accepted. The cast in setViewModel throws ClassCastException for
        // another type, and null is accepted.
        if (BR.viewModel != variableId) {
            return false;
        }
        this.setViewModel((DestinationGuideItemViewModel)viewModel);
        return true;
    }

    @Override
    public final void onClicked(final int sourceId, final View view) {
        // sourceId is not inspected, because only one listener exists. With no view model, the
        // click does nothing.
        final DestinationGuideItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClickTrainInfo();
        }
    }

    @Override
    public void setViewModel(final DestinationGuideItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x800 makes the next pass read every field again and register its listener on
            // the new model's observables.
            this.dirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        // With no included layouts and no id table, all seven views are found by tag.
        includes = null;
        viewsWithIds = null;
    }
}
