/*
 * Fills a route summary row from a RouteSummaryData object: departure and arrival times, duration,
 * fare, a formatted transfer count and three icons shown by flags. setRouteSummary stores the
 * value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * clears the bits and, when either was set, reads every value and pushes all of them to the views
 * through the TextViewKt and ViewKt helpers. With no summary set, the views receive zero, false
 * and null values.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.summary.RouteSummaryData;
import jp.co.pridatia.portal.util.binding.TextViewKt;
import jp.co.pridatia.portal.util.binding.ViewKt;

/**
 * The extra LinearLayout at bindings index 9 is passed to the superclass rather than stored in a
 * field here.
 */
public class ItemRouteSummaryBindingImpl extends RouteSummaryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView cheapIcon;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final ImageView easyIcon;
    @NonNull
    private final TextView fareText;
    @NonNull
    private final ImageView fastIcon;
    @NonNull
    private final TextView necessaryMinuteText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView toTimeText;
    @NonNull
    private final TextView transferCountText;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // timeArea has no binding tag, so it is registered by id and collected at index 9.
        sparseIntArray.put(R.id.timeArea, 9);
    }

    public ItemRouteSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: 0 to 8 are tagged views bound in the private constructor, and 9 is timeArea.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RouteSummaryData routeSummaryData = this.mRouteSummary;
        // fromTime and fast get their defaults at declaration, because the outer else branch below
        // does not assign them.
        Date fromTime = null;
        boolean fast = false;
        Date toTime;
        int fare;
        boolean showFare;
        boolean easy;
        boolean cheap;
        int necessaryMinute;
        String transferCountString;
        // 0x1: route summary set, 0x2: invalidateAll
        if ((dirtyFlags & 3) != 0) {
            int transferCount;
            if (routeSummaryData != null) {
                fromTime = routeSummaryData.getFromTime();
                toTime = routeSummaryData.getToTime();
                transferCount = routeSummaryData.getTransferCount();
                fast = routeSummaryData.isFast();
                necessaryMinute = routeSummaryData.getNecessaryMinute();
                fare = routeSummaryData.getFare();
                showFare = routeSummaryData.isShowFare();
                easy = routeSummaryData.isEasy();
                cheap = routeSummaryData.isCheap();
            } else {
                // A null summary gives blank times, zero minutes, fare and transfers, and hidden
                // icons and fare. The transfer count text is still produced, with 0.
                toTime = null;
                necessaryMinute = 0;
                transferCount = 0;
                fast = false;
                cheap = false;
                fare = 0;
                showFare = false;
                easy = false;
            }
            // The count is the argument to the transfer_transfer_count format string taken from
            // the text view's resources; for example, 2 transfers format that string with 2.
            transferCountString = String.format(this.transferCountText.getResources().getString(R.string.transfer_transfer_count), Integer.valueOf(transferCount));
        } else {
            toTime = null;
            transferCountString = null;
            necessaryMinute = 0;
            cheap = false;
            fare = 0;
            showFare = false;
            easy = false;
        }
        if ((dirtyFlags & 3) != 0) {
            // All nine view updates run together, since the single routeSummary variable is
            // tracked by one bit with no per-property flags.
            ViewKt.setVisibleIf(this.fastIcon, fast);
            ViewKt.setVisibleIf(this.cheapIcon, cheap);
            ViewKt.setVisibleIf(this.easyIcon, easy);
            TextViewKt.setTimeText(this.dateText, fromTime);
            TextViewKt.setTimeText(this.toTimeText, toTime);
            TextViewKt.setDurationText(this.necessaryMinuteText, necessaryMinute);
            // Visibility and text are set separately, so a hidden fare still receives its yen
            // text.
            ViewKt.setVisibleIf(this.fareText, showFare);
            TextViewKt.setYenText(this.fareText, fare);
            TextViewBindingAdapter.setText(this.transferCountText, transferCountString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 so the next pass refreshes every view from the current
            // mRouteSummary.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.routeSummary is accepted, the same id that setRouteSummary passes to
        // notifyPropertyChanged.
        if (BR.routeSummary != variableId) {
            return false;
        }
        setRouteSummary((RouteSummaryData) variable);
        return true;
    }

    @Override
    public void setRouteSummary(@Nullable RouteSummaryData routeSummaryData) {
        this.mRouteSummary = routeSummaryData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.routeSummary);
        super.requestRebind();
    }

    private ItemRouteSummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[9]);
        // All bits are set while the views are assigned, then narrowed to 0x2 by invalidateAll at
        // the end of this constructor.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ImageView fastImageView = (ImageView) bindings[1];
        this.fastIcon = fastImageView;
        fastImageView.setTag(null);
        ImageView cheapImageView = (ImageView) bindings[2];
        this.cheapIcon = cheapImageView;
        cheapImageView.setTag(null);
        ImageView easyImageView = (ImageView) bindings[3];
        this.easyIcon = easyImageView;
        easyImageView.setTag(null);
        // The view at index 4 is stored as dateText and shows the route's from time.
        TextView fromTimeTextView = (TextView) bindings[4];
        this.dateText = fromTimeTextView;
        fromTimeTextView.setTag(null);
        TextView toTimeTextView = (TextView) bindings[5];
        this.toTimeText = toTimeTextView;
        toTimeTextView.setTag(null);
        TextView necessaryMinuteTextView = (TextView) bindings[6];
        this.necessaryMinuteText = necessaryMinuteTextView;
        necessaryMinuteTextView.setTag(null);
        TextView fareTextView = (TextView) bindings[7];
        this.fareText = fareTextView;
        fareTextView.setTag(null);
        TextView transferCountTextView = (TextView) bindings[8];
        this.transferCountText = transferCountTextView;
        transferCountTextView.setTag(null);
        setRootTag(view);
        // Schedules the first pass; until a summary is set, that pass fills the views with the
        // null-summary defaults.
        invalidateAll();
    }
}
