/*
 * Abstract base for a layout bound to an ExpressNotificationItemViewModel: it holds the model in
 * mViewModel and leaves setViewModel to a subclass.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public abstract class ExpressNotificationArrivalStationBinding extends ViewDataBinding {
    protected ExpressNotificationItemViewModel mViewModel;

    /**
     * The local field count is handed unchanged to ViewDataBinding.
     */
    protected ExpressNotificationArrivalStationBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(ExpressNotificationItemViewModel expressNotificationItemViewModel);
}
