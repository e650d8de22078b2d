/*
 * Holds direct references to the views of the destination guide detail layout, along with two
 * bound objects that its layout expressions read: a stop list adapter and a detail view model. A
 * concrete subclass passes in the view instances through the constructor and implements both
 * setters. The getters only read back the protected fields that those setters fill. The view
 * fields are final, so the views themselves are fixed for the binding's lifetime; only the adapter
 * and view model can be replaced.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailViewModel;
import jp.co.pridatia.portal.ui.screen.stoplist.StopListAdapter;

public abstract class DestinationGuideDetailBinding extends ViewDataBinding {

    /**
     * Each public view field is final and non-null and is assigned exactly once in the
     * constructor, so callers can reach views without looking them up.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final TextView arrivalTimeText;
    @NonNull
    public final TextView departureTimeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView stationNameText;
    @NonNull
    public final TextView stopCountText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * Stays null until a subclass assigns it; getAdapter returns this field unchanged.
     */
    @Bindable
    protected StopListAdapter mAdapter;
    @Bindable
    protected DestinationGuideDetailViewModel mViewModel;

    /**
     * The base constructor takes the binding component, the layout's root view and the number of
     * observable fields tracked. The thirteen views follow in a fixed order that callers must
     * match, because several arguments share a type and a swap would still compile.
     */
    protected DestinationGuideDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ConstraintLayout detailLayout, TextView arrivalTimeText, TextView departureTimeText, TextView priceText, TextView durationText, ConstraintLayout footerLayout, TextView stationNameText, TextView stopCountText, LinearLayout infoLayout, ConstraintLayout headerLayout, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.detailLayout = detailLayout;
        this.arrivalTimeText = arrivalTimeText;
        this.departureTimeText = departureTimeText;
        this.priceText = priceText;
        this.durationText = durationText;
        this.footerLayout = footerLayout;
        this.stationNameText = stationNameText;
        this.stopCountText = stopCountText;
        this.infoLayout = infoLayout;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setAdapter(@Nullable StopListAdapter Adapter);

    public StopListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Abstract like setAdapter, so the concrete subclass decides how the new value reaches the
     * views; null is accepted.
     */
    public abstract void setViewModel(@Nullable DestinationGuideDetailViewModel ViewModel);

    public DestinationGuideDetailViewModel getViewModel() {
        return mViewModel;
    }
}
