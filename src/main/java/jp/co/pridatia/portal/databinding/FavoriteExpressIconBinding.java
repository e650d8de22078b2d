/*
 * Abstract base for a favorite-express item layout. It exposes ten views of the layout as public
 * fields and holds two Bindable variables, a position and a FavoriteExpressItemViewModel. A
 * subclass locates the views, passes them to the constructor and implements both setters, which
 * accept null.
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

import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public abstract class FavoriteExpressIconBinding extends ViewDataBinding {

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
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected FavoriteExpressItemViewModel mViewModel;

    /**
     * Stores each view in the field of the same name. The parameter order differs from the order
     * of the fields, so a subclass must pass the views in the order of these parameters, tags
     * layout first and duration text last.
     */
    protected FavoriteExpressIconBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout tagsLayout, TextView timeText, ConstraintLayout contentLayout, LinearLayout departureLayout, LinearLayout arrivalLayout, FrameLayout badgeFrame, FlexboxLayout conditionsLayout, TextView priceText, FlexboxLayout stopsLayout, TextView durationText) {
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
     * Takes a boxed Integer, so a position of null can be set.
     */
    public abstract void setPosition(@Nullable Integer Position);

    /**
     * The model is stored in mViewModel by the subclass's setter.
     */
    public abstract void setViewModel(@Nullable FavoriteExpressItemViewModel ViewModel);
}
