/*
 * Fills three text views of a transit-station row in an express search result detail: the arrival
 * time and station name of the section before the stop, and the departure time of the section
 * after it. Each setter stores its value, ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and reruns only the text groups
 * whose mask they hit. Index and count reach the view model's getters as ints, with a null Integer
 * becoming 0.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public class WidgetExpressSearchResultDetailItemRouteAreaTransitStationBindingImpl extends WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for setItem, 0x2 for setSectionCount, 0x4 for setSectionIndex and 0x8 for
     * invalidateAll. Starting at -1 sets every bit, so nothing is skipped before the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final TextView preSectionArrivalTimeText;

    private final TextView postSectionDepartureTimeText;

    private final TextView preSectionArrivalStationText;

    public WidgetExpressSearchResultDetailItemRouteAreaTransitStationBindingImpl(DataBindingComponent component, View root) {
        // Four views are mapped: the root layout and three text views, which the private
        // constructor reads back by index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter that runs during the pass
        // sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ExpressSearchResultDetailItemViewModel item = this.item;

        Integer sectionIndex = this.sectionIndex;

        Integer sectionCount = this.sectionCount;

        int sectionIndexSafeUnboxInt = 0;
        java.lang.String itemPreSectionArrivalTimeSectionIndexSafeUnboxInt = null;
        java.lang.String itemPreSectionArrivalStationNameSectionIndexSafeUnboxInt = null;

        // 0xb joins setItem (0x1), setSectionCount (0x2) and invalidateAll (0x8). For example, a
        // lone setSectionIndex leaves 0x4, and 0x4 & 0xb is 0, so this block and the two texts it
        // feeds are skipped.
        if ((dirtyFlags & 0xbL) != 0L) {
            sectionIndexSafeUnboxInt = ViewDataBinding.safeUnbox(sectionIndex);
            // With no item, both strings stay null and the two text views are given null text.
            if (item != null) {
                itemPreSectionArrivalTimeSectionIndexSafeUnboxInt = item.getPreSectionArrivalTime(sectionIndexSafeUnboxInt);
                itemPreSectionArrivalStationNameSectionIndexSafeUnboxInt = item.getPreSectionArrivalStationName(sectionIndexSafeUnboxInt);
            }
        }

        int sectionCountSafeUnboxInt = 0;
        java.lang.String itemPostSectionDepartureTimeSectionCountSafeUnboxInt = null;

        // 0xd joins setItem (0x1), setSectionIndex (0x4) and invalidateAll (0x8). After
        // invalidateAll, 0x8 hits both 0xb and 0xd, so all three texts are rebound.
        if ((dirtyFlags & 0xdL) != 0L) {
            sectionCountSafeUnboxInt = ViewDataBinding.safeUnbox(sectionCount);
            if (item != null) {
                itemPostSectionDepartureTimeSectionCountSafeUnboxInt = item.getPostSectionDepartureTime(sectionCountSafeUnboxInt);
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.preSectionArrivalTimeText, itemPreSectionArrivalTimeSectionIndexSafeUnboxInt);
            TextViewBindingAdapter.setText(this.preSectionArrivalStationText, itemPreSectionArrivalStationNameSectionIndexSafeUnboxInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.postSectionDepartureTimeText, itemPostSectionDepartureTimeSectionCountSafeUnboxInt);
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
            // This replaces the flags rather than ORing them. 0x8 lies in both masks of
            // executeBindings, so this one bit forces a full rebind.
            this.dirtyFlags = 0x8 ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown ids return false, so the caller can tell this binding has no such variable.
        boolean variableSet = true;
        // Here BR.item carries the item.
        if (BR.item == variableId) {
            setItem((ExpressSearchResultDetailItemViewModel) value);
        }
        else if (BR.sectionCount == variableId) {
            setSectionCount((Integer) value);
        }
        else if (BR.sectionIndex == variableId) {
            setSectionIndex((Integer) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSectionIndex(Integer SectionIndex) {
        this.sectionCount = SectionIndex;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sectionIndex);
        super.requestRebind();
    }
    @Override
    public void setSectionCount(Integer SectionCount) {
        this.sectionIndex = SectionCount;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sectionCount);
        super.requestRebind();
    }
    @Override
    public void setItem(ExpressSearchResultDetailItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    private WidgetExpressSearchResultDetailItemRouteAreaTransitStationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so none are registered.
        super(component, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.preSectionArrivalTimeText = (TextView) bindings[1];
        this.preSectionArrivalTimeText.setTag(null);
        this.postSectionDepartureTimeText = (TextView) bindings[2];
        this.postSectionDepartureTimeText.setTag(null);
        this.preSectionArrivalStationText = (TextView) bindings[3];
        this.preSectionArrivalStationText.setTag(null);
        setRootTag(root);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        invalidateAll();
    }
}
