/*
 * Binds the transfer summary layout: eight view references, one of them the binding of an included
 * search-condition layout, plus three variables, a RouteSummaryAdapter, a TransferSummaryViewModel
 * and a SearchConditionViewModel, each with an abstract setter and a plain getter. Instances come
 * from the inflate methods, which load R.layout.fragment_transfer_summary; a concrete subclass
 * decides how each setter applies its value to the views.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel;
import jp.co.pridatia.portal.ui.screen.transfer.summary.RouteSummaryAdapter;
import jp.co.pridatia.portal.ui.screen.transfer.summary.TransferSummaryViewModel;

public abstract class FragmentTransferSummaryBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout routeLayout;
    public final android.widget.LinearLayout stepLayout;
    public final android.widget.LinearLayout transferLayout;
    /**
     * Binding of an included layout, typed as SearchConditionBinding, the same base type that
     * WidgetSearchConditionBindingImpl extends.
     */
    public final jp.co.pridatia.portal.databinding.SearchConditionBinding includedSwitch;
    public final android.widget.TextView summaryText;
    public final android.widget.LinearLayout detailLayout;
    public final android.widget.LinearLayout actionLayout;
    // variables
    protected RouteSummaryAdapter routeAdapter;
    protected TransferSummaryViewModel summaryViewModel;
    protected SearchConditionViewModel searchViewModel;

    /**
     * includedSwitch arrives already built, so the nested binding is stored alongside the plain
     * views rather than created here.
     */
    protected FragmentTransferSummaryBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout routeLayout
        , android.widget.LinearLayout stepLayout
        , android.widget.LinearLayout transferLayout
        , jp.co.pridatia.portal.databinding.SearchConditionBinding includedSwitch
        , android.widget.TextView summaryText
        , android.widget.LinearLayout detailLayout
        , android.widget.LinearLayout actionLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.routeLayout = routeLayout;
        this.stepLayout = stepLayout;
        this.transferLayout = transferLayout;
        this.includedSwitch = includedSwitch;
        this.summaryText = summaryText;
        this.detailLayout = detailLayout;
        this.actionLayout = actionLayout;
    }
    /**
     * Like the other two setters, this is abstract; how the adapter reaches the layout is left to
     * the concrete subclass.
     */
    public abstract void setRouteAdapter(RouteSummaryAdapter routeAdapter);

    /**
     * This getter and the other two return their protected fields directly; each value is null
     * until assigned.
     */
    public RouteSummaryAdapter getRouteAdapter() {
        return routeAdapter;
    }

    public abstract void setSummaryViewModel(TransferSummaryViewModel summaryViewModel);

    public TransferSummaryViewModel getSummaryViewModel() {
        return summaryViewModel;
    }

    public abstract void setSearchViewModel(SearchConditionViewModel searchViewModel);

    public SearchConditionViewModel getSearchViewModel() {
        return searchViewModel;
    }

    /**
     * Supplies DataBindingUtil's default binding component to the four-argument overload.
     */
    public static FragmentTransferSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_transfer_summary through inflateInternal and casts the result to this
     * type; a binding of an unrelated class would make the cast throw ClassCastException.
     */
    @Deprecated
    public static FragmentTransferSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentTransferSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_summary, root, attachToRoot, bindingComponent);
    }
}
