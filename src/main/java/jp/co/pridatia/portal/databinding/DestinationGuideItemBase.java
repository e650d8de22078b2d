/*
 * Holds the six text views of one destination guide item, which a concrete subclass hands in
 * through the constructor and which are exposed as final fields. It also keeps the item view
 * model, which the subclass's setViewModel applies to them. There is no getter for the view model
 * here, so only subclasses can read it.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel;

public abstract class DestinationGuideItemBase extends ViewDataBinding {

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    protected DestinationGuideItemViewModel viewModel;

    protected DestinationGuideItemBase(Object bindingComponent, View root, int localFieldCount
        , TextView dateText
        , TextView noteText
        , TextView priceText
        , TextView subtitleText
        , TextView timeText
        , TextView titleText
    ) {
        // Passes the binding component, root view and count of locally observed values straight to
        // ViewDataBinding before the views are stored.
        super(bindingComponent, root, localFieldCount);

        this.dateText = dateText;

        this.noteText = noteText;

        this.priceText = priceText;

        this.subtitleText = subtitleText;

        this.timeText = timeText;

        this.titleText = titleText;

    }

    public abstract void setViewModel(@Nullable DestinationGuideItemViewModel viewModel);

}
