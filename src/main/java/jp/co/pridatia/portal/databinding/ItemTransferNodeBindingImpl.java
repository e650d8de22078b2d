/*
 * Binds one transport node's data onto a row of text views and a colored frame. A caller passes a
 * TransportNodeData to setTransportNode, which sets dirty bit 0x1 and schedules a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings later copies and clears those bits, reads
 * each getter of the node once, and pushes the values into the views through the project's binding
 * helpers. The dirty-flag field is the only state that the setters and the binding pass share, and
 * every access to it holds this object's lock.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.util.binding.TextViewKt;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class ItemTransferNodeBindingImpl extends TransportNodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView5;

    private long mDirtyFlags;

    public ItemTransferNodeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots, one per bound view index 0..8, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        // The views with these two ids are found by id rather than by tag. Slots 7 and 8 hold
        // them, and they reach the superclass as its first and third view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrival, 7);
        sViewsWithIds.put(R.id.departure, 8);
    }

    private ItemTransferNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to route.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Every bit starts set, but invalidateAll below replaces the value with 0x2, so
        // hasPendingBindings reports true until the first pass runs.
        this.mDirtyFlags = -1L;
        // Clearing each tag removes the layout marker that mapBindings used to locate the view.
        this.lineText.setTag(null);
        this.stationText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.statusText.setTag(null);
        this.container.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from a new node or from a full
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x2 alone passes the 0x3 guard that wraps
            // every read and write in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setTransportNode call that arrives
        // during the pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.transfer.detail.TransportNodeData transportNode = mTransportNode;
        boolean transportNodeHasStationNumbering = false;
        boolean transportNodeIsSamePlatform = false;
        java.lang.String transportNodeStationNumberName = null;
        java.util.Date transportNodeArrivalTime = null;
        java.lang.Integer transportNodeStationColor = null;
        int transportNodeStationColorValueOr = 0;
        java.util.Date transportNodeDepartureTime = null;
        java.lang.String transportNodeStationName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null node every local keeps its default: null strings and dates, false flags,
            // and a null color that safeUnbox turns into 0.
            if (transportNode != null) {
                // read TransportNode.getStationNumberName()
                transportNodeStationNumberName = transportNode.getStationNumberName();
                // read TransportNode.getStationName()
                transportNodeStationName = transportNode.getStationName();
                // read TransportNode.getDepartureTime()
                transportNodeDepartureTime = transportNode.getDepartureTime();
                // read TransportNode.getStationColor()
                transportNodeStationColor = transportNode.getStationColor();
                // read TransportNode.getArrivalTime()
                transportNodeArrivalTime = transportNode.getArrivalTime();
                // read TransportNode.isSamePlatform()
                transportNodeIsSamePlatform = transportNode.isSamePlatform();
                // read TransportNode.getHasStationNumbering()
                transportNodeHasStationNumbering = transportNode.getHasStationNumbering();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(TransportNode.getStationColor())
            transportNodeStationColorValueOr = androidx.databinding.ViewDataBinding.safeUnbox(transportNodeStationColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The arrival time feeds lineText and the departure time feeds stationText, with the
            // superclass field names as they stand.
            TextViewKt.setTimeText(this.lineText, transportNodeArrivalTime);
            TextViewKt.setTimeText(this.stationText, transportNodeDepartureTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, transportNodeStationNumberName);
            // statusText is shown only when the node reports the same platform, so a null node
            // hides it.
            ViewKt.setVisibleIf(this.statusText, transportNodeIsSamePlatform);
            // A missing color arrives here as 0 because of the safeUnbox call above.
            ViewKt.setBackgroundColorValue(this.container, transportNodeStationColorValueOr);
            // container takes both its background color and its visibility from the node; when
            // station numbering is false, the frame is hidden whatever its color.
            ViewKt.setVisibleIf(this.container, transportNodeHasStationNumbering);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, transportNodeStationName);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.transportNode is rejected with false.
        if (BR.transportNode == variableId) {
            // The cast throws ClassCastException for an object of another type. A null passes
            // through and blanks the row on the next pass.
            setTransportNode((jp.co.pridatia.portal.ui.screen.transfer.detail.TransportNodeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransportNode(@Nullable jp.co.pridatia.portal.ui.screen.transfer.detail.TransportNodeData TransportNode) {
        // Only the dirty bit is written under the lock; the node reference itself is a plain field
        // write.
        this.mTransportNode = TransportNode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new node first. requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(BR.transportNode);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): transportNode
        flag 1 (0x2L): null
    flag mapping end*/
}
