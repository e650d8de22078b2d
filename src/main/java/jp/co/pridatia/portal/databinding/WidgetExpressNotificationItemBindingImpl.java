/*
 * Binds an express notification item view model to a layout made of nine included child bindings.
 * The root holds a header and a setting area. The inner route container holds a departure station,
 * three section rows, two transit station badges and an arrival station. Setting a view model or
 * invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings then reads the
 * flags once, pushes the view model and row visibilities into the children, and runs each child's
 * own bindings in layout order. Five of the children are also observed, so a change they report
 * sets one of the low flag bits and makes this binding count as pending.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public class WidgetExpressNotificationItemBindingImpl extends ExpressNotificationItemBinding {

    /**
     * Says which slots of the 11-entry bindings array are filled by included layouts; it is built
     * once in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings locates no views by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final WidgetExpressNotificationItemHeaderAreaBinding headerArea;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ExpressNotificationSettingBinding mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ExpressNotificationDepartureStationBinding departureStationArea;
    @NonNull
    private final ExpressNotificationArrivalStationBinding arrivalStationArea;
    /**
     * Bit set of pending work: 1, 2, 4, 8 and 16 mark changes reported by the five observed child
     * bindings, 32 marks a new view model and 64 a full invalidation. It is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // 11 slots: slot 0 is the root LinearLayout, slot 1 the route LinearLayout, and slots 2 to
        // 10 the included child bindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        // Under slot 0, the header binding goes to slot 2 and the notification setting binding to
        // slot 10. The constructor casts those slots to the matching binding types, so these
        // indices and those casts must change together.
        includedLayouts.setIncludes(0, new String[]{ "widget_express_notification_item_header_area", "widget_express_notification_item_notification_setting_area" }, new int[]{ 2, 10 }, new int[]{ R.layout.widget_express_notification_item_header_area, R.layout.widget_express_notification_item_notification_setting_area });
        // Under slot 1 the route area fills slots 3 to 9 in order: departure station, section,
        // transit station, section, transit station, section, arrival station. Slots 4, 6 and 8
        // are the three section bindings and slots 5 and 7 the two transit station bindings that
        // the constructor hands to the superclass.
        includedLayouts.setIncludes(1, new String[]{ "widget_express_notification_item_route_area_departure_station", "widget_express_notification_item_route_area_section", "widget_express_notification_item_route_area_transit_station", "widget_express_notification_item_route_area_section", "widget_express_notification_item_route_area_transit_station", "widget_express_notification_item_route_area_section", "widget_express_notification_item_route_area_arrival_station" }, new int[]{ 3, 4, 5, 6, 7, 8, 9 }, new int[]{ R.layout.widget_express_notification_item_route_area_departure_station, R.layout.widget_express_notification_item_route_area_section, R.layout.widget_express_notification_item_route_area_transit_station, R.layout.widget_express_notification_item_route_area_section, R.layout.widget_express_notification_item_route_area_transit_station, R.layout.widget_express_notification_item_route_area_section, R.layout.widget_express_notification_item_route_area_arrival_station });
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the inflated view tree and fills the 11-slot array that the private
     * constructor unpacks.
     */
    public WidgetExpressNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Reached from onFieldChange for local field 0. Only field id 0 sets bit 1; any other field id
     * is ignored and reports no change.
     */
    private boolean onChangeDepartureRouteArea(WidgetExpressNotificationItemRouteAreaSectionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3; field id 0 sets bit 8.
     */
    private boolean onChangeFirstRouteArea(WidgetExpressNotificationItemRouteAreaSectionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4; field id 0 sets bit 16 (0x10).
     */
    private boolean onChangeSecondRouteArea(WidgetExpressNotificationItemRouteAreaSectionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1; field id 0 sets bit 2.
     */
    private boolean onChangeSecondSectionArea(WidgetExpressNotificationItemRouteAreaTransitStationBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2; field id 0 sets bit 4.
     */
    private boolean onChangeThirdSectionArea(WidgetExpressNotificationItemRouteAreaTransitStationBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int secondSectionAreaVisibility;
        int secondTransitAreaVisibility;
        int thirdSectionAreaVisibility;
        long dirtyFlags;
        int firstTransitAreaVisibility;
        // Takes a snapshot and clears the flags under the lock. A change that arrives while
        // bindings run sets fresh bits and is handled in a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExpressNotificationItemViewModel expressNotificationItemViewModel = this.mViewModel;
        // 0x20: view model set, 0x40: invalidateAll
        if ((dirtyFlags & 96) != 0) {
            // A null view model leaves all four visibilities at 0, which is View.VISIBLE, and the
            // children still receive null as their view model below.
            if (expressNotificationItemViewModel != null) {
                secondSectionAreaVisibility = expressNotificationItemViewModel.getSecondSectionAreaVisibility();
                firstTransitAreaVisibility = expressNotificationItemViewModel.getFirstTransitAreaVisibility();
                secondTransitAreaVisibility = expressNotificationItemViewModel.getSecondTransitAreaVisibility();
                thirdSectionAreaVisibility = expressNotificationItemViewModel.getThirdSectionAreaVisibility();
            } else {
                secondSectionAreaVisibility = 0;
                secondTransitAreaVisibility = 0;
                thirdSectionAreaVisibility = 0;
                firstTransitAreaVisibility = 0;
            }
        } else {
            // When only the child bits 1 to 16 are set, these defaults are never applied, because
            // the visibility block below is skipped under the same 96 mask.
            secondSectionAreaVisibility = 0;
            secondTransitAreaVisibility = 0;
            thirdSectionAreaVisibility = 0;
            firstTransitAreaVisibility = 0;
        }
        // Positions and indexes never change, so they are written only on a full invalidation (bit
        // 64). The rows get positions 0, 1 and 2; the badges get positions 1 and 2 with indexes 0
        // and 1.
        if ((dirtyFlags & 64) != 0) {
            this.firstRow.setPosition(0);
            this.secondRow.setPosition(1);
            this.thirdRow.setPosition(2);
            this.firstBadge.setPosition(1);
            this.firstBadge.setIndex(0);
            this.secondBadge.setPosition(2);
            this.secondBadge.setIndex(1);
        }
        // Runs for a new view model or an invalidation. firstRow's visibility is never set here
        // and keeps whatever its layout gives it; the other two rows and both badges follow the
        // view model.
        if ((dirtyFlags & 96) != 0) {
            this.firstRow.setViewModel(expressNotificationItemViewModel);
            this.secondRow.getRoot().setVisibility(secondSectionAreaVisibility);
            this.secondRow.setViewModel(expressNotificationItemViewModel);
            this.thirdRow.getRoot().setVisibility(thirdSectionAreaVisibility);
            this.thirdRow.setViewModel(expressNotificationItemViewModel);
            this.firstBadge.getRoot().setVisibility(firstTransitAreaVisibility);
            this.firstBadge.setViewModel(expressNotificationItemViewModel);
            this.secondBadge.getRoot().setVisibility(secondTransitAreaVisibility);
            this.secondBadge.setViewModel(expressNotificationItemViewModel);
            this.headerArea.setViewModel(expressNotificationItemViewModel);
            this.mboundView01.setViewModel(expressNotificationItemViewModel);
            this.departureStationArea.setViewModel(expressNotificationItemViewModel);
            this.arrivalStationArea.setViewModel(expressNotificationItemViewModel);
        }
        // Runs on every pass whatever bits were set, so changes flagged by bits 1 to 16 still
        // reach the screen through each child's own executeBindings. The order follows the layout:
        // header, departure, then rows alternating with badges, arrival, and finally the setting
        // area.
        ViewDataBinding.executeBindingsOn(this.headerArea);
        ViewDataBinding.executeBindingsOn(this.departureStationArea);
        ViewDataBinding.executeBindingsOn(this.firstRow);
        ViewDataBinding.executeBindingsOn(this.firstBadge);
        ViewDataBinding.executeBindingsOn(this.secondRow);
        ViewDataBinding.executeBindingsOn(this.secondBadge);
        ViewDataBinding.executeBindingsOn(this.thirdRow);
        ViewDataBinding.executeBindingsOn(this.arrivalStationArea);
        ViewDataBinding.executeBindingsOn(this.mboundView01);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock; the children are asked only
        // when nothing is pending here.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child that has pending work.
        if (this.headerArea.hasPendingBindings() ||
                this.departureStationArea.hasPendingBindings() ||
                this.firstRow.hasPendingBindings() ||
                this.firstBadge.hasPendingBindings() ||
                this.secondRow.hasPendingBindings() ||
                this.secondBadge.hasPendingBindings() ||
                this.thirdRow.hasPendingBindings() ||
                this.arrivalStationArea.hasPendingBindings() ||
                this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits, including 32, are replaced. Bit 64
            // alone still makes executeBindings read the view model, because it falls inside the
            // 96 mask.
            this.mDirtyFlags = 64L;
        }
        // Each child is invalidated too, so the whole tree rebinds in the next pass.
        this.headerArea.invalidateAll();
        this.departureStationArea.invalidateAll();
        this.firstRow.invalidateAll();
        this.firstBadge.invalidateAll();
        this.secondRow.invalidateAll();
        this.secondBadge.invalidateAll();
        this.thirdRow.invalidateAll();
        this.arrivalStationArea.invalidateAll();
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId outside 0 to 4 reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeDepartureRouteArea((WidgetExpressNotificationItemRouteAreaSectionBinding) object, fieldId);
            case 1:
                return onChangeSecondSectionArea((WidgetExpressNotificationItemRouteAreaTransitStationBinding) object, fieldId);
            case 2:
                return onChangeThirdSectionArea((WidgetExpressNotificationItemRouteAreaTransitStationBinding) object, fieldId);
            case 3:
                return onChangeFirstRouteArea((WidgetExpressNotificationItemRouteAreaSectionBinding) object, fieldId);
            case 4:
                return onChangeSecondRouteArea((WidgetExpressNotificationItemRouteAreaSectionBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; other ids return false and change nothing. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ExpressNotificationItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ExpressNotificationItemViewModel expressNotificationItemViewModel) {
        // Sets bit 32, notifies observers of the viewModel property and schedules a rebind. The
        // children receive the model only later, in executeBindings.
        this.mViewModel = expressNotificationItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private WidgetExpressNotificationItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 passed to the superclass is the number of observed local fields, which matches the
        // five cases in onFieldChange.
        super(bindingComponent, view, 5, (WidgetExpressNotificationItemRouteAreaSectionBinding) bindings[4], (WidgetExpressNotificationItemRouteAreaSectionBinding) bindings[6], (WidgetExpressNotificationItemRouteAreaSectionBinding) bindings[8], (WidgetExpressNotificationItemRouteAreaTransitStationBinding) bindings[5], (WidgetExpressNotificationItemRouteAreaTransitStationBinding) bindings[7]);
        // Starts with all bits set; invalidateAll at the end of the constructor replaces this with
        // 64.
        this.mDirtyFlags = -1L;
        // Links each child to this binding as its container, so a child's own rebind request goes
        // through this binding.
        setContainedBinding(this.firstRow);
        setContainedBinding(this.secondRow);
        setContainedBinding(this.thirdRow);
        setContainedBinding(this.firstBadge);
        setContainedBinding(this.secondBadge);
        WidgetExpressNotificationItemHeaderAreaBinding expressNotificationItemBinding = (WidgetExpressNotificationItemHeaderAreaBinding) bindings[2];
        this.headerArea = expressNotificationItemBinding;
        setContainedBinding(expressNotificationItemBinding);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the tag that mapBindings used to find the view.
        linearLayout.setTag(null);
        ExpressNotificationSettingBinding expressNotificationSettingBinding = (ExpressNotificationSettingBinding) bindings[10];
        this.mboundView01 = expressNotificationSettingBinding;
        setContainedBinding(expressNotificationSettingBinding);
        LinearLayout routeLinearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = routeLinearLayout;
        routeLinearLayout.setTag(null);
        ExpressNotificationDepartureStationBinding departureStationBinding = (ExpressNotificationDepartureStationBinding) bindings[3];
        this.departureStationArea = departureStationBinding;
        setContainedBinding(departureStationBinding);
        ExpressNotificationArrivalStationBinding arrivalStationBinding = (ExpressNotificationArrivalStationBinding) bindings[9];
        this.arrivalStationArea = arrivalStationBinding;
        setContainedBinding(arrivalStationBinding);
        // Tags the root view with this binding so the binding can be retrieved from the view
        // later.
        setRootTag(view);
        // Sets bit 64 and invalidates every child, so the first executeBindings writes positions,
        // visibilities and view models.
        invalidateAll();
    }
}
