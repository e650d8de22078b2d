/*
 * Abstract binding contract for a route-area transit station row: it holds a position, an index
 * and an ExpressNotificationItemViewModel as protected fields. A subclass supplies the setters,
 * and each one stores its value and schedules a rebind.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public abstract class WidgetExpressNotificationItemRouteAreaTransitStationBinding extends ViewDataBinding {
    protected Integer mPosition;

    protected Integer mIndex;
    protected ExpressNotificationItemViewModel mViewModel;

    protected WidgetExpressNotificationItemRouteAreaTransitStationBinding(final Object obj, final View view, final int i) {
        super(obj, view, i);
    }

    public abstract void setPosition(final Integer num);

    public abstract void setIndex(final Integer index);

    public abstract void setViewModel(final ExpressNotificationItemViewModel expressNotificationItemViewModel);
}
