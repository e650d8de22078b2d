/*
 * Wraps the fragment_transfer_top layout in an abstract data-binding class that exposes its views
 * as public final fields, set once in the constructor. Two of those fields are bindings of
 * included layouts rather than plain views. The transfer top and search condition view models sit
 * in protected fields with public getters, while their setters are abstract. Instances come from
 * inflate, which hands the layout resource to ViewDataBinding.inflateInternal.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel;
import jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel;

public abstract class TransferTopBinding extends ViewDataBinding {

    protected TransferTopViewModel transferTopViewModel;
    protected SearchConditionViewModel searchConditionViewModel;
    public final ImageView attentionIcon;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    /**
     * Holds the binding of an included layout, so its inner views are reached through this object
     * rather than through this class.
     */
    public final WidgetDepartureDestinationFrameBinding headerInclude;
    public final FrameLayout scrollContainer;
    public final ScrollView scrollView;
    public final TextView footerText;
    public final SearchConditionBinding searchConditionInclude;

    protected TransferTopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView attentionIcon, TextView titleText, LinearLayout contentLayout, TextView subtitleText, WidgetDepartureDestinationFrameBinding headerInclude, FrameLayout scrollContainer, ScrollView scrollView, TextView footerText, SearchConditionBinding searchConditionInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attentionIcon = attentionIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.headerInclude = headerInclude;
        this.scrollContainer = scrollContainer;
        this.scrollView = scrollView;
        this.footerText = footerText;
        this.searchConditionInclude = searchConditionInclude;
    }
    public abstract void setSearchConditionViewModel(SearchConditionViewModel SearchConditionViewModel);

    /**
     * Returns the protected field as it stands, which is null until something assigns it.
     */
    public SearchConditionViewModel getSearchConditionViewModel() {
        return searchConditionViewModel;
    }
    public abstract void setTransferTopViewModel(TransferTopViewModel TransferTopViewModel);

    public TransferTopViewModel getTransferTopViewModel() {
        return transferTopViewModel;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, and
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static TransferTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransferTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal returning the binding for fragment_transfer_top,
        // whose type is this class.
        return (TransferTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_top, root, attachToRoot, component);
    }
}
