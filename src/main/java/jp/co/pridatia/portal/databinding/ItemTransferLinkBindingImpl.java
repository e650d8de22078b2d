/*
 * Binds a LinkData item to a route-segment row: destination, platform, fare, duration, train-name
 * and stop-count texts, visibility of optional sections, and line-color backgrounds. setLinkData
 * stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings snapshots and clears the bits under a lock, reads every LinkData getter into
 * locals, formats the derived strings from resources, then writes all views in one pass.
 * mboundView15 also gets fixed HTML text, but only on a 0x2 full rebind.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.infra.remote.model.route.FareDetail;
import jp.co.pridatia.portal.ui.screen.transfer.detail.LinkData;
import jp.co.pridatia.portal.util.binding.TextViewKt;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class ItemTransferLinkBindingImpl extends TransferLinkItemBinding{

    // Views
    private final ConstraintLayout rootLayout;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView19;
    private final TextView mboundView22;
    private final LinearLayout mboundView8;
    private final TextView mboundView9;

    // View ID Sparse Array
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id lookups, every slot of the mapBindings array is filled from views the layout
     * marks for binding, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: linkData changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    //====================================
    // Constructor
    //====================================
    public ItemTransferLinkBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 23 is the slot count; the two constructors read indices 0 to 22, each exactly once.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        23,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    /**
     * Ends with invalidateAll so the first pass sets both the data views and the HTML caution
     * text, even before setLinkData is called.
     */
    private ItemTransferLinkBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                      final Object[] bindings) {
        // Ten views go to the base class as named fields; the 0 declares no observable fields, so
        // onFieldChange never has anything to track.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[6],
                (View) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[20],
                (TextView) bindings[18],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (FrameLayout) bindings[21],
                (ImageView) bindings[3],
                (TextView) bindings[4]
        );
        // Views
        this.transferLineText.setTag(null);
        // The layout tag on each mapped view is cleared once the view has been found.
        this.dividerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.terminalText.setTag(null);
        this.reservationText.setTag(null);
        this.iconFrame.setTag(null);
        this.platformText.setTag(null);
        this.durationText.setTag(null);
        this.detourFrame.setTag(null);
        this.iconImage.setTag(null);
        this.noteText.setTag(null);
        // setting root
        setRootTag(root);
        // rebind!
        invalidateAll();
    }

    //====================================
    // ViewDataBinding
    //====================================
    @Override
    protected void executeBindings() {
        // local variables
        final long dirtyFlags;
        // Taking and clearing the bits under the lock lets a setLinkData that races with this pass
        // set a new bit and schedule another pass rather than be dropped.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0L; }

        // These defaults reach the views only when linkData is null, because the reads and the
        // writes below share the same 3L condition.
        java.lang.Integer linkDataServiceMessage = null;
        java.lang.String linkDataDeparturePlatform = null;
        boolean linkDataIsAoniyoshi = false;
        boolean linkDataHasReservationUrl = false;
        boolean linkDataHasExtraFare = false;
        int linkDataExtraFareTextColor = 0;
        boolean linkDataHasDestinationName = false;
        boolean linkDataHasPlatformInfo = false;
        int linkDataLineColor = 0;
        java.lang.String linkDataGetOff = null;
        java.lang.String linkDataDestinationText = null;
        int linkDataStationCountTextColor = 0;
        java.lang.String linkDataArrivalPlatform = null;
        boolean linkDataIsTerminal = false;
        boolean linkDataVisibleTimetableLink = false;
        java.lang.String linkDataExtraFareInfoText = null;
        java.lang.Integer linkDataBaseFare = null;
        boolean linkDataHasDeparturePlatformInfoAndGetOff = false;
        int linkDataNecessaryTime = 0;
        java.lang.Integer linkDataServiceIcon = null;
        boolean linkDataHasDetourInfo = false;
        java.lang.String linkDataStopsCountText = null;
        boolean linkDataShowStationCount = false;
        java.lang.String linkDataTrainName = null;
        LinkData linkData = mLinkData;
        // Either bit rebuilds every data view: after setLinkData the flags are 0x1 and 0x1 & 3 =
        // 1; after invalidateAll they are 0x2 and 0x2 & 3 = 2.
        if ((dirtyFlags & 3L) != 0L) {
            java.lang.String linkDataDestinationName = null;
            FareDetail linkDataSelectedExtraFare = null;
            int linkDataStopStationCount = 0;
            if (linkData != null) {
                linkDataHasDeparturePlatformInfoAndGetOff = linkData.getHasDeparturePlatformInfoAndGetOff();
                linkDataServiceMessage = linkData.getServiceMessage();
                linkDataHasDetourInfo = linkData.getHasDetourInfo();
                linkDataIsTerminal = linkData.isTerminal();
                linkDataHasPlatformInfo = linkData.getHasPlatformInfo();
                linkDataDeparturePlatform = linkData.getDeparturePlatform();
                linkDataDestinationName = linkData.getDestinationName();
                linkDataVisibleTimetableLink = linkData.isVisibleTimetableLink();
                linkDataBaseFare = linkData.getBaseFare();
                linkDataStationCountTextColor = linkData.getStationCountTextColor();
                linkDataSelectedExtraFare = linkData.getSelectedExtraFare();
                linkDataShowStationCount = linkData.getShowStationCount();
                linkDataIsAoniyoshi = linkData.isAoniyoshi();
                linkDataTrainName = linkData.getTrainName();
                linkDataLineColor = linkData.getLineColor();
                linkDataHasReservationUrl = linkData.getHasReservationUrl();
                linkDataNecessaryTime = linkData.getNecessaryTime();
                linkDataGetOff = linkData.getGetOff();
                linkDataArrivalPlatform = linkData.getArrivalPlatform();
                linkDataStopStationCount = linkData.getStopStationCount();
                linkDataServiceIcon = linkData.getServiceIcon();
                linkDataHasExtraFare = linkData.getHasExtraFare();
                linkDataExtraFareTextColor = linkData.getExtraFareTextColor();
            }
            // The destination string is formatted even when the name is null; that case is handled
            // by passing linkDataHasDestinationName as false to setVisibleIf, not by skipping the
            // format.
            linkDataDestinationText = String.format(
                    this.transferLineText.getResources().getString(R.string.transfer_destination),
                    linkDataDestinationName);
            linkDataHasDestinationName = linkDataDestinationName != null;
            // The int count is boxed as a format argument, and it is 0 when linkData is null.
            linkDataStopsCountText = String.format(
                    this.platformText.getResources().getString(R.string.transfer_stops_count),
                    Integer.valueOf(linkDataStopStationCount));
            int linkDataExtraFareFare = 0;
            java.lang.String linkDataExtraFareName = null;
            // With no selected extra fare, the name stays null and the fare 0, and both still go
            // into the yen format.
            if (linkDataSelectedExtraFare != null) {
                // read linkData.selectedExtraFare.name and linkData.selectedExtraFare.fare
                linkDataExtraFareName = linkDataSelectedExtraFare.getName();
                linkDataExtraFareFare = linkDataSelectedExtraFare.getFare();
            }
            linkDataExtraFareInfoText = String.format(
                    this.iconFrame.getResources().getString(R.string.transfer_extra_fare_yen),
                    linkDataExtraFareName, Integer.valueOf(linkDataExtraFareFare));
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.transferLineText, linkDataDestinationText);
            ViewKt.setVisibleIf(this.transferLineText, linkDataHasDestinationName);
            ViewKt.setBackgroundColorValue(this.dividerView, linkDataLineColor);
            TextViewBindingAdapter.setText(this.mboundView10, linkDataDeparturePlatform);
            // The platform views mboundView10, 12, 13, 14 and 9 all follow
            // linkDataHasPlatformInfo, mboundView11 gets only text, and mboundView8 follows the
            // combined departure-platform-and-get-off flag.
            ViewKt.setVisibleIf(this.mboundView10, linkDataHasPlatformInfo);
            TextViewBindingAdapter.setText(this.mboundView11, linkDataGetOff);
            ViewKt.setVisibleIf(this.mboundView12, linkDataHasPlatformInfo);
            TextViewBindingAdapter.setText(this.mboundView13, linkDataArrivalPlatform);
            ViewKt.setVisibleIf(this.mboundView13, linkDataHasPlatformInfo);
            ViewKt.setVisibleIf(this.mboundView14, linkDataHasPlatformInfo);
            ViewKt.setVisibleIf(this.mboundView15, linkDataIsAoniyoshi);
            // The base fare is a nullable Integer passed straight to setYenText, and it is null
            // when linkData is null.
            TextViewKt.setYenText(this.mboundView16, linkDataBaseFare);
            TextViewKt.setDurationText(this.mboundView17, linkDataNecessaryTime);
            ViewKt.setVisibleIf(this.mboundView19, linkDataHasExtraFare);
            // iconFrame shares the extra-fare flag with mboundView19 and later also gets the
            // formatted extra-fare text and its color resource.
            ViewKt.setVisibleIf(this.iconFrame, linkDataHasExtraFare);
            TextViewKt.setDrawableLeft(this.mboundView22, linkDataServiceIcon);
            // mboundView22 gets its drawable and text from resource-id Integers that are null when
            // linkData is null.
            TextViewKt.setTextResIfNonZero(this.mboundView22, linkDataServiceMessage);
            ViewKt.setVisibleIf(this.mboundView8, linkDataHasDeparturePlatformInfoAndGetOff);
            ViewKt.setVisibleIf(this.mboundView9, linkDataHasPlatformInfo);
            ViewKt.setVisibleIf(this.terminalText, linkDataIsTerminal);
            ViewKt.setVisibleIf(this.reservationText, linkDataHasReservationUrl);
            TextViewBindingAdapter.setText(this.iconFrame, linkDataExtraFareInfoText);
            TextViewKt.setTextColorResId(this.iconFrame, linkDataExtraFareTextColor);
            // isVisibleTimetableLink sets both whether platformText is enabled and whether
            // durationText is visible, while platformText's own visibility follows
            // getShowStationCount.
            this.platformText.setEnabled(linkDataVisibleTimetableLink);
            TextViewBindingAdapter.setText(this.platformText, linkDataStopsCountText);
            ViewKt.setVisibleIf(this.platformText, linkDataShowStationCount);
            TextViewKt.setTextColorResId(this.platformText, linkDataStationCountTextColor);
            ViewKt.setVisibleIf(this.durationText, linkDataVisibleTimetableLink);
            ViewKt.setVisibleIf(this.detourFrame, linkDataHasDetourInfo);
            // The one line color is used twice, as the background of dividerView and of iconImage.
            ViewKt.setBackgroundColorValue(this.iconImage, linkDataLineColor);
            TextViewBindingAdapter.setText(this.noteText, linkDataTrainName);
        }
        // only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // The caution text comes from a fixed string resource, not from linkData, so it is set
            // only on a full rebind: a later setLinkData leaves flags at 0x1, and 0x1 & 0x2 = 0
            // skips this line.
            TextViewKt.setHtmlText(this.mboundView15, R.string.transfer_aoniyoshi_caution);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Starts true, because the field begins at -1L and the constructor's invalidateAll leaves
        // 0x2 until the first pass.
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 rather than OR-ing drops any pending 0x1, and nothing is lost because bit
        // 0x2 alone already triggers the full data pass.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        // BR.linkData must stay equal to the id that setLinkData passes to notifyPropertyChanged.
        if (BR.linkData == variableId) {
            setLinkData((LinkData) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    //====================================
    // Dirty Handlers
    //====================================
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields are registered, so in this class updates arrive only through
        // setLinkData or invalidateAll.
        return false;
    }

    //====================================
    // Setter
    //====================================
    @Override
    public void setLinkData(final LinkData linkData) {
        this.mLinkData = linkData;
        // The bit is set before requestRebind so the scheduled pass finds work, and
        // notifyPropertyChanged tells listeners on this binding that linkData changed.
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.linkData);
        super.requestRebind();
    }
}
