/*
 * Builds a search-result detail item from included sub-layouts and hands a single
 * ExpressSearchResultDetailItemViewModel to all of them. The static include table places a header
 * layout inside the first LinearLayout and places the departure station, three sections, two
 * transit stations and the arrival station inside the second. mapBindings creates those child
 * bindings; five go to the base constructor and the rest are held here. setItemViewModel and
 * invalidateAll mark this binding dirty, and executeBindings then pushes the view model,
 * visibility values and fixed slot numbers into the children before running each child's own
 * bindings. Lifecycle owner, invalidation and pending checks are all passed down to the children.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public class WidgetExpressSearchResultDetailItemBindingImpl extends ExpressSearchResultDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all: 0 and 1 are the two LinearLayouts, 2 is the header, and 3 to 9
        // are the route pieces in on-screen order (departure, section, transit, section, transit,
        // section, arrival).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Each setIncludes call pairs include layout names with their binding slots and layout
        // resources, for the parent view at the given index.
        sIncludes.setIncludes(0, new String[]{"widget_express_search_result_detail_item_header_area"}
            , new int[]{2}
            , new int[]{R.layout.widget_express_search_result_detail_item_header_area});
        sIncludes.setIncludes(1, new String[]{"widget_express_search_result_detail_item_route_area_departure_station", "widget_express_search_result_detail_item_route_area_section", "widget_express_search_result_detail_item_route_area_transit_station", "widget_express_search_result_detail_item_route_area_section", "widget_express_search_result_detail_item_route_area_transit_station", "widget_express_search_result_detail_item_route_area_section", "widget_express_search_result_detail_item_route_area_arrival_station"}
            , new int[]{3, 4, 5, 6, 7, 8, 9}
            , new int[]{R.layout.widget_express_search_result_detail_item_route_area_departure_station, R.layout.widget_express_search_result_detail_item_route_area_section, R.layout.widget_express_search_result_detail_item_route_area_transit_station, R.layout.widget_express_search_result_detail_item_route_area_section, R.layout.widget_express_search_result_detail_item_route_area_transit_station, R.layout.widget_express_search_result_detail_item_route_area_section, R.layout.widget_express_search_result_detail_item_route_area_arrival_station});
        sViewsWithIds = null;
    }
    @NonNull
    private final ExpressSearchResultDetailItemHeaderAreaBinding headerArea;
    @NonNull
    private final LinearLayout routeAreaDeparture;
    @NonNull
    private final LinearLayout routeAreaTransit;
    @NonNull
    private final ExpressSearchResultDetailItemBase routeAreaSection;
    @NonNull
    private final WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBinding routeAreaArrival;

    public WidgetExpressSearchResultDetailItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WidgetExpressSearchResultDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local field ids and matches the five cases of onFieldChange; slots
        // 4, 6 and 8 are the section children, and 5 and 7 are the transit station children.
        super(bindingComponent, root, 5
            , (jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding) bindings[4]
            , (jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding) bindings[6]
            , (jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding) bindings[8]
            , (jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding) bindings[5]
            , (jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding) bindings[7]
            );
        this.headerArea = (jp.co.pridatia.portal.databinding.ExpressSearchResultDetailItemHeaderAreaBinding) bindings[2];
        // setContainedBinding links a child to this binding so that the child's rebind requests go
        // through this parent.
        setContainedBinding(this.headerArea);

        this.routeAreaDeparture = (LinearLayout) bindings[0];
        this.routeAreaDeparture.setTag(null);
        this.routeAreaTransit = (LinearLayout) bindings[1];
        this.routeAreaTransit.setTag(null);
        // Slot 3 is the departure station include from the table above.
        this.routeAreaSection = (jp.co.pridatia.portal.databinding.ExpressSearchResultDetailItemBase) bindings[3];
        setContainedBinding(this.routeAreaSection);

        this.routeAreaArrival = (jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBinding) bindings[9];
        setContainedBinding(this.routeAreaArrival);

        // The five children given to the base constructor are linked as well; each must be
        // contained, or its own requestRebind would schedule itself instead of going through this
        // parent.
        setContainedBinding(leftBorder);
        setContainedBinding(centerBorder);
        setContainedBinding(rightBorder);
        setContainedBinding(topLine);
        setContainedBinding(bottomLine);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 means full invalidation. It matches both the 0x60 mask and the 0x40 mask in
            // executeBindings, so all child variables and the fixed slot numbers are set again.
            mDirtyFlags = 0x40L;
        }
        // Every child is invalidated too, so a full rebind also redraws the included layouts.
        headerArea.invalidateAll();
        routeAreaSection.invalidateAll();
        leftBorder.invalidateAll();
        topLine.invalidateAll();
        centerBorder.invalidateAll();
        bottomLine.invalidateAll();
        rightBorder.invalidateAll();
        routeAreaArrival.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if it or any child has unprocessed changes; the checks stop at
        // the first true.
        if (headerArea.hasPendingBindings()) {
            return true;
        }
        if (routeAreaSection.hasPendingBindings()) {
            return true;
        }
        if (leftBorder.hasPendingBindings()) {
            return true;
        }
        if (topLine.hasPendingBindings()) {
            return true;
        }
        if (centerBorder.hasPendingBindings()) {
            return true;
        }
        if (bottomLine.hasPendingBindings()) {
            return true;
        }
        if (rightBorder.hasPendingBindings()) {
            return true;
        }
        if (routeAreaArrival.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local ids 0 to 4 each route to one handler, which ORs a distinct bit (0x1, 0x2, 0x4,
            // 0x8, 0x10) into mDirtyFlags when fieldId is 0, the id for a whole-object change.
            case 0 :
                return onChangeArrivalArea((jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding) object, fieldId);
            case 1 :
                return onChangeDepartureArea((jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding) object, fieldId);
            case 2 :
                return onChangeSecondSectionArea((jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding) object, fieldId);
            case 3 :
                return onChangeFirstSectionArea((jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding) object, fieldId);
            case 4 :
                return onChangeTransitArea((jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstSectionArea(jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding firstSectionArea, int fieldId) {
        // Returning true makes the framework request a rebind. The bit only needs to make this
        // binding pending, because executeBindings runs every child whichever bits are set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartureArea(jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding departureArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransitArea(jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding transitArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrivalArea(jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding arrivalArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSectionArea(jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding secondSectionArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets each child observe lifecycle-aware data with the same
        // lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        headerArea.setLifecycleOwner(lifecycleOwner);
        routeAreaSection.setLifecycleOwner(lifecycleOwner);
        leftBorder.setLifecycleOwner(lifecycleOwner);
        topLine.setLifecycleOwner(lifecycleOwner);
        centerBorder.setLifecycleOwner(lifecycleOwner);
        bottomLine.setLifecycleOwner(lifecycleOwner);
        rightBorder.setLifecycleOwner(lifecycleOwner);
        routeAreaArrival.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.itemViewModel is accepted; any other id changes nothing and returns false.
        if (BR.itemViewModel == variableId) {
            setItemViewModel((ExpressSearchResultDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable ExpressSearchResultDetailItemViewModel itemViewModel) {
        this.mItemViewModel = itemViewModel;
        synchronized(this) {
            // 0x20 is the view model bit; together with 0x40 it forms the 0x60 mask, which
            // re-reads the visibilities and re-assigns the view model to the children.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made while this pass runs
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These default to 0, which equals View.VISIBLE, so with a null view model all four
        // optional pieces are shown.
        int itemViewModelSecondSectionAreaVisibility = 0;
        int itemViewModelFirstTransitAreaVisibility = 0;
        int itemViewModelThirdSectionAreaVisibility = 0;
        int itemViewModelSecondTransitAreaVisibility = 0;
        ExpressSearchResultDetailItemViewModel itemViewModel = mItemViewModel;

        if ((dirtyFlags & 0x60L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.secondSectionAreaVisibility
                    itemViewModelSecondSectionAreaVisibility = itemViewModel.getSecondSectionAreaVisibility();
                    // read itemViewModel.firstTransitAreaVisibility
                    itemViewModelFirstTransitAreaVisibility = itemViewModel.getFirstTransitAreaVisibility();
                    // read itemViewModel.secondTransitAreaVisibility
                    itemViewModelSecondTransitAreaVisibility = itemViewModel.getSecondTransitAreaVisibility();
                    // read itemViewModel.thirdSectionAreaVisibility
                    itemViewModelThirdSectionAreaVisibility = itemViewModel.getThirdSectionAreaVisibility();
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.headerArea.setViewModel(itemViewModel);
            this.routeAreaSection.setViewModel(itemViewModel);
            this.routeAreaArrival.setViewModel(itemViewModel);
            this.leftBorder.setViewModel(itemViewModel);
            // centerBorder and rightBorder follow the second and third section visibilities, and
            // topLine and bottomLine follow the first and second transit visibilities. leftBorder
            // and the header, section and arrival children get no visibility here.
            this.centerBorder.getRoot().setVisibility(itemViewModelSecondSectionAreaVisibility);
            this.centerBorder.setViewModel(itemViewModel);
            this.rightBorder.getRoot().setVisibility(itemViewModelThirdSectionAreaVisibility);
            this.rightBorder.setViewModel(itemViewModel);
            this.topLine.getRoot().setVisibility(itemViewModelFirstTransitAreaVisibility);
            this.topLine.setItem(itemViewModel);
            this.bottomLine.getRoot().setVisibility(itemViewModelSecondTransitAreaVisibility);
            this.bottomLine.setItem(itemViewModel);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only a full invalidation sets these constants, which tell each reused child layout
            // which slot it fills; a view model change alone leaves them as they were.
            this.leftBorder.setPosition(0);
            this.centerBorder.setPosition(1);
            this.rightBorder.setPosition(2);
            this.topLine.setSectionIndex(1);
            this.topLine.setSectionCount(0);
            this.bottomLine.setSectionIndex(2);
            this.bottomLine.setSectionCount(1);
        }
        // Child bindings run now, in the same pass, so the variables just set reach their views
        // before this method returns rather than on a later frame.
        executeBindingsOn(headerArea);
        executeBindingsOn(routeAreaSection);
        executeBindingsOn(leftBorder);
        executeBindingsOn(topLine);
        executeBindingsOn(centerBorder);
        executeBindingsOn(bottomLine);
        executeBindingsOn(rightBorder);
        executeBindingsOn(routeAreaArrival);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x40
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
