/*
 * Declares three bindable variables for a transit station row, a section index, a section count
 * and the view model, with abstract setters. It holds no view references, and its constructor only
 * passes the local field count to ViewDataBinding.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public abstract class WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding extends ViewDataBinding {

    /**
     * Boxed, so it reads as null until setSectionIndex runs.
     */
    protected Integer sectionIndex;

    protected Integer sectionCount;

    protected ExpressSearchResultDetailItemViewModel item;

    protected WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSectionIndex(Integer sectionIndex);

    public abstract void setSectionCount(Integer sectionCount);

    public abstract void setItem(ExpressSearchResultDetailItemViewModel item);

}
