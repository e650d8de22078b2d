/*
 * Declares the public view references and bindable variables of the route-section layout binding,
 * and leaves the variable setters to the implementing subclass. The subclass constructor passes in
 * all ten views, and the fields hold them for the life of the binding. The implementation uses
 * mPosition to pick which section of mViewModel the row shows.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public abstract class WidgetExpressNotificationItemRouteAreaSectionBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout badgeFrame;
    @NonNull
    public final LinearLayout arrivalLayout;
    @NonNull
    public final FlexboxLayout conditionsLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout departureLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final FlexboxLayout stopsLayout;
    @NonNull
    public final FlexboxLayout tagsLayout;
    /**
     * A nullable Integer. The implementation unboxes it with safeUnbox, so null reads as section
     * 0.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ExpressNotificationItemViewModel mViewModel;

    /**
     * The parameter order differs from the field order. Callers must pass views in this parameter
     * order, because each one is assigned to the field of the same name.
     */
    protected WidgetExpressNotificationItemRouteAreaSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout tagsLayout, TextView timeText, ConstraintLayout contentLayout, LinearLayout departureLayout, LinearLayout arrivalLayout, FrameLayout badgeFrame, FlexboxLayout conditionsLayout, TextView priceText, FlexboxLayout stopsLayout, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsLayout = tagsLayout;
        this.timeText = timeText;
        this.contentLayout = contentLayout;
        this.departureLayout = departureLayout;
        this.arrivalLayout = arrivalLayout;
        this.badgeFrame = badgeFrame;
        this.conditionsLayout = conditionsLayout;
        this.priceText = priceText;
        this.stopsLayout = stopsLayout;
        this.durationText = durationText;
    }

    /**
     * The implementation stores the value, sets its own dirty bit and requests a rebind.
     */
    public abstract void setPosition(@Nullable Integer Position);

    public abstract void setViewModel(@Nullable ExpressNotificationItemViewModel ViewModel);
}
