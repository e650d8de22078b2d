/*
 * Abstract data binding base for the detour ride result screen, holding views and binding
 * variables. The constructor receives seven views and keeps them in final public fields, while
 * three binding variables (info adapter, view model, result adapter) sit in protected fields. Each
 * variable's setter is abstract, so a concrete subclass decides how a value is stored and applied,
 * and each getter simply returns the matching field.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringInfoAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

/**
 * databinding用クラス。
 * 迂回乗車画面
 */
public abstract class DetouringResultBinding extends ViewDataBinding {

    public final LoadingLayout loadingLayout;

    public final View addFromRouteMapButton;

    public final TextView routeHeader;

    public final LinearLayout detouringInfoLayout;

    public final RecyclerView resultList;

    public final LinearLayout footerLayout;

    public final ImageView iconImage;


    /**
     * Not set by the constructor, so getInfoAdapter returns null until a subclass's setter assigns
     * this field.
     */
    protected DetouringInfoAdapter infoAdapter;

    protected DetouringResultViewModel viewModel;

    protected DetouringResultAdapter resultAdapter;

    protected DetouringResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoadingLayout loadingLayout, View addFromRouteMapButton
            , TextView routeHeader, LinearLayout detouringInfoLayout
            , RecyclerView resultList, LinearLayout footerLayout
            , ImageView iconImage) {
        // Java requires the superclass call first; the view fields are assigned only after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.addFromRouteMapButton = addFromRouteMapButton;
        this.routeHeader = routeHeader;
        this.detouringInfoLayout = detouringInfoLayout;
        this.resultList = resultList;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
    }

    /**
     * Abstract: the getter reflects a new value only if the implementation writes it to
     * infoAdapter.
     */
    public abstract void setInfoAdapter(DetouringInfoAdapter infoAdapter);

    public DetouringInfoAdapter getInfoAdapter() {
        return infoAdapter;
    }

    public abstract void setViewModel(DetouringResultViewModel viewModel);

    public DetouringResultViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setResultAdapter(DetouringResultAdapter resultAdapter);

    public DetouringResultAdapter getResultAdapter() {
        return resultAdapter;
    }

}
