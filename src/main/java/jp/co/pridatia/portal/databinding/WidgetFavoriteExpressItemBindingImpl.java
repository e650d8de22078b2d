/*
 * Binds a favorite express card built from a header include, a caution text and a route strip. The
 * route strip includes a departure station, three section icons, two transit station labels and an
 * arrival station, all driven by one FavoriteExpressItemViewModel. setViewModel marks bit 0x20,
 * and executeBindings then reads the background color and five visibilities, shows or hides the
 * optional icons and labels, and hands the same view model to every child. Bit 0x40, from
 * invalidateAll, also sets each icon's and label's fixed position. Every pass ends by running the
 * pending bindings of all eight children, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner fan out to the same eight.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public class WidgetFavoriteExpressItemBindingImpl extends FavoriteExpressItemBinding {

    /**
     * There are eleven binding slots: root 0, caution text 1, route container 2, header include 3,
     * and route includes 4 to 10.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(11);
        // The header include is placed under the root (slot 0) and takes slot 3.
        includes.setIncludes(0, new String[]{"widget_favorite_express_item_header_area"}, new int[]{3}, new int[]{R.layout.widget_favorite_express_item_header_area});
        // Under the route container (slot 2), slots 4 to 10 run departure, section, transit,
        // section, transit, section, arrival. Sections therefore land in slots 5, 7 and 9, and
        // transit stations in 6 and 8.
        includes.setIncludes(2, new String[]{"widget_favorite_express_item_route_area_departure_station", "widget_favorite_express_item_route_area_section", "widget_favorite_express_item_route_area_transit_station", "widget_favorite_express_item_route_area_section", "widget_favorite_express_item_route_area_transit_station", "widget_favorite_express_item_route_area_section", "widget_favorite_express_item_route_area_arrival_station"}, new int[]{4, 5, 6, 7, 8, 9, 10}, new int[]{R.layout.widget_favorite_express_item_route_area_departure_station, R.layout.widget_favorite_express_item_route_area_section, R.layout.widget_favorite_express_item_route_area_transit_station, R.layout.widget_favorite_express_item_route_area_section, R.layout.widget_favorite_express_item_route_area_transit_station, R.layout.widget_favorite_express_item_route_area_section, R.layout.widget_favorite_express_item_route_area_arrival_station});
        viewIds = null;
    }
    // views
    private final android.widget.LinearLayout headerContainer;
    private final jp.co.pridatia.portal.databinding.FavoriteExpressItemBaseBinding headerAreaBinding;
    private final android.widget.TextView diagramChangeCautionText;
    private final android.widget.LinearLayout routeSectionContainer;
    private final jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaDepartureStationBinding departureStationBinding;
    private final jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaArrivalStationBinding arrivalStationBinding;

    public WidgetFavoriteExpressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    private WidgetFavoriteExpressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields. The five children are passed as bindings
        // 5, 7, 9, 6, 8, icons before labels.
        super(bindingComponent, root, 5
            , (jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding) bindings[5]
            , (jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding) bindings[7]
            , (jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding) bindings[9]
            , (jp.co.pridatia.portal.databinding.FavoriteExpressLabelBinding) bindings[6]
            , (jp.co.pridatia.portal.databinding.FavoriteExpressLabelBinding) bindings[8]
            );
        // Each included child is registered as contained by this binding: the icons and labels
        // first, the other three as they are assigned below.
        this.setContainedBinding(this.firstIcon);
        this.setContainedBinding(this.secondIcon);
        this.setContainedBinding(this.thirdIcon);
        this.setContainedBinding(this.firstLabel);
        this.setContainedBinding(this.secondLabel);
        this.headerContainer = (android.widget.LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.headerAreaBinding = (jp.co.pridatia.portal.databinding.FavoriteExpressItemBaseBinding) bindings[3];
        this.setContainedBinding(this.headerAreaBinding);
        this.diagramChangeCautionText = (android.widget.TextView) bindings[1];
        this.diagramChangeCautionText.setTag(null);
        this.routeSectionContainer = (android.widget.LinearLayout) bindings[2];
        this.routeSectionContainer.setTag(null);
        this.departureStationBinding = (jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaDepartureStationBinding) bindings[4];
        this.setContainedBinding(this.departureStationBinding);
        this.arrivalStationBinding = (jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaArrivalStationBinding) bindings[10];
        this.setContainedBinding(this.arrivalStationBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 replaces all other bits. executeBindings then sets the fixed positions, and
                // because 0x40 falls in the 0x60 mask it also rereads the view model.
                dirtyFlags = 0x40L;
        }
        // Each child is invalidated too, so a full rebind here also redoes every included layout.
        this.headerAreaBinding.invalidateAll();
        this.departureStationBinding.invalidateAll();
        this.firstIcon.invalidateAll();
        this.firstLabel.invalidateAll();
        this.secondIcon.invalidateAll();
        this.secondLabel.invalidateAll();
        this.thirdIcon.invalidateAll();
        this.arrivalStationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then the children in the same order as invalidateAll. The
        // first one with work ends the search with true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerAreaBinding.hasPendingBindings()) {
            return true;
        }
        if (this.departureStationBinding.hasPendingBindings()) {
            return true;
        }
        if (this.firstIcon.hasPendingBindings()) {
            return true;
        }
        if (this.firstLabel.hasPendingBindings()) {
            return true;
        }
        if (this.secondIcon.hasPendingBindings()) {
            return true;
        }
        if (this.secondLabel.hasPendingBindings()) {
            return true;
        }
        if (this.thirdIcon.hasPendingBindings()) {
            return true;
        }
        if (this.arrivalStationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 stand for the two labels and three icons. An unknown id is
        // ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstTransitStation((jp.co.pridatia.portal.databinding.FavoriteExpressLabelBinding) object, fieldId);
            case 1 :
                return onChangeFirstSection((jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding) object, fieldId);
            case 2 :
                return onChangeSecondSection((jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding) object, fieldId);
            case 3 :
                return onChangeThirdSection((jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding) object, fieldId);
            case 4 :
                return onChangeSecondTransitStation((jp.co.pridatia.portal.databinding.FavoriteExpressLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstTransitStation(jp.co.pridatia.portal.databinding.FavoriteExpressLabelBinding binding, int fieldId) {
        // Only fieldId 0 counts, and the child is then marked by bit 0x1; the other handlers use
        // 0x2, 0x4, 0x8 and 0x10. These bits keep hasPendingBindings true until the next pass,
        // where the child's own bindings run through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstSection(jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSection(jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdSection(jp.co.pridatia.portal.databinding.FavoriteExpressIconBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTransitStation(jp.co.pridatia.portal.databinding.FavoriteExpressLabelBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Anything other than BR.viewModel returns false without a cast.
        boolean variableSet = true;
        // variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((FavoriteExpressItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FavoriteExpressItemViewModel ViewModel) {
        // mViewModel is the value every child receives on the next pass. Bit 0x20 alone is enough
        // because it lies in the 0x60 mask.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to all eight children gives their bindings the same lifecycle
        // owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerAreaBinding.setLifecycleOwner(lifecycleOwner);
        this.departureStationBinding.setLifecycleOwner(lifecycleOwner);
        this.firstIcon.setLifecycleOwner(lifecycleOwner);
        this.firstLabel.setLifecycleOwner(lifecycleOwner);
        this.secondIcon.setLifecycleOwner(lifecycleOwner);
        this.secondLabel.setLifecycleOwner(lifecycleOwner);
        this.thirdIcon.setLifecycleOwner(lifecycleOwner);
        this.arrivalStationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change that arrives during the pass
        // sets bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value starts at 0. With a null view model the visibilities stay 0, which is
        // View.VISIBLE, and the background comes from color 0.
        int viewModelItemBackgroundColor = 0;
        jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel viewModel = mViewModel;
        int viewModelFirstTransitAreaVisibility = 0;
        int viewModelSecondSectionAreaVisibility = 0;
        int viewModelSecondTransitAreaVisibility = 0;
        int viewModelDiagramChangeCautionTextVisibility = 0;
        int viewModelThirdSectionAreaVisibility = 0;

        // 0x60 is 0x20 (setViewModel) or 0x40 (invalidateAll); the child bits 0x1 to 0x10 never
        // enter this branch.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBackgroundColor
                    viewModelItemBackgroundColor = viewModel.getItemBackgroundColor();
                    // read viewModel.secondSectionAreaVisibility
                    viewModelSecondSectionAreaVisibility = viewModel.getSecondSectionAreaVisibility();
                    // read viewModel.firstTransitAreaVisibility
                    viewModelFirstTransitAreaVisibility = viewModel.getFirstTransitAreaVisibility();
                    // read viewModel.secondTransitAreaVisibility
                    viewModelSecondTransitAreaVisibility = viewModel.getSecondTransitAreaVisibility();
                    // read viewModel.thirdSectionAreaVisibility
                    viewModelThirdSectionAreaVisibility = viewModel.getThirdSectionAreaVisibility();
                    // read viewModel.diagramChangeCautionTextVisibility
                    viewModelDiagramChangeCautionTextVisibility = viewModel.getDiagramChangeCautionTextVisibility();
                }
        }
        // Positions are constants, so they are only set on a full rebind. Icons get 0, 1 and 2;
        // the first label gets position 1 and index 0, the second position 2 and index 1. Each
        // label's position equals the following icon's, and its index counts transit stations from
        // 0.
        if ((dirtyFlags & 0x40L) != 0) {

            this.firstIcon.setPosition(0);
            this.secondIcon.setPosition(1);
            this.thirdIcon.setPosition(2);
            this.firstLabel.setPosition(1);
            this.firstLabel.setIndex(0);
            this.secondLabel.setPosition(2);
            this.secondLabel.setIndex(1);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.firstIcon.setViewModel(viewModel);
            // Root visibility is set only for the second and third icons and both labels. The
            // first icon, header, departure and arrival keep their inflated visibility.
            this.secondIcon.getRoot().setVisibility(viewModelSecondSectionAreaVisibility);
            this.secondIcon.setViewModel(viewModel);
            this.thirdIcon.getRoot().setVisibility(viewModelThirdSectionAreaVisibility);
            this.thirdIcon.setViewModel(viewModel);
            this.firstLabel.getRoot().setVisibility(viewModelFirstTransitAreaVisibility);
            this.firstLabel.setViewModel(viewModel);
            this.secondLabel.getRoot().setVisibility(viewModelSecondTransitAreaVisibility);
            this.secondLabel.setViewModel(viewModel);
            // The color int is turned into a drawable for the header container's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelItemBackgroundColor));
            this.headerAreaBinding.setViewModel(viewModel);
            this.diagramChangeCautionText.setVisibility(viewModelDiagramChangeCautionTextVisibility);
            this.departureStationBinding.setViewModel(viewModel);
            this.arrivalStationBinding.setViewModel(viewModel);
        }
        // Child bindings run on every pass, including passes started only by a child bit, so an
        // include's own pending changes are applied whenever this binding executes.
        ViewDataBinding.executeBindingsOn(headerAreaBinding);
        ViewDataBinding.executeBindingsOn(departureStationBinding);
        ViewDataBinding.executeBindingsOn(firstIcon);
        ViewDataBinding.executeBindingsOn(firstLabel);
        ViewDataBinding.executeBindingsOn(secondIcon);
        ViewDataBinding.executeBindingsOn(secondLabel);
        ViewDataBinding.executeBindingsOn(thirdIcon);
        ViewDataBinding.executeBindingsOn(arrivalStationBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
