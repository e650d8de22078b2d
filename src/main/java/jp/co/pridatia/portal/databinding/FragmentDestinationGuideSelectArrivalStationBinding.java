/*
 * Binds the arrival-station selection layout: fourteen view references fixed at construction, one
 * DestinationGuideSelectArrivalStationViewModel variable, and two inflate methods that load
 * R.layout.fragment_destination_guide_select_arrival_station. An instance comes from inflate, a
 * view model is handed over through setViewModel, which a concrete subclass implements, and
 * getViewModel reads the protected field back.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve.DestinationGuideSelectArrivalStationViewModel;

public abstract class FragmentDestinationGuideSelectArrivalStationBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView nameText;
    public final android.widget.TextView kanaText;
    public final android.widget.ImageView arrowImage;
    public final android.widget.TextView lineText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView fareText;
    public final android.widget.TextView stationText;
    public final android.widget.TextView memoText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final Button selectButton;
    public final LinearLayout listLayout;
    public final ConstraintLayout footerLayout;
    public final TextView countText;
    public final TextView trainTypeView;
    // variables
    protected DestinationGuideSelectArrivalStationViewModel viewModel;

    /**
     * Arguments come in the same order as the fields are declared and are stored unchanged; many
     * share the TextView type, so swapping two of them would still compile but wire the wrong view
     * to a field.
     */
    protected FragmentDestinationGuideSelectArrivalStationBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView kanaText
        , android.widget.ImageView arrowImage
        , android.widget.TextView lineText
        , android.widget.TextView timeText
        , android.widget.TextView fareText
        , android.widget.TextView stationText
        , android.widget.TextView memoText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , Button selectButton
        , LinearLayout listLayout
        , ConstraintLayout footerLayout
        , TextView countText
        , TextView trainTypeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.kanaText = kanaText;
        this.arrowImage = arrowImage;
        this.lineText = lineText;
        this.timeText = timeText;
        this.fareText = fareText;
        this.stationText = stationText;
        this.memoText = memoText;
        this.rootLayout = rootLayout;
        this.selectButton = selectButton;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        this.countText = countText;
        this.trainTypeView = trainTypeView;
    }

    /**
     * Convenience overload that supplies DataBindingUtil's default binding component. With
     * attachToRoot true, the inflated view is added to root; with false, root only supplies layout
     * parameters.
     */
    public static FragmentDestinationGuideSelectArrivalStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload does the actual work: inflateInternal inflates the fixed layout resource and
     * returns its binding, which is cast to this type; if that binding belonged to an unrelated
     * class, the cast would throw ClassCastException.
     */
    @Deprecated
    public static FragmentDestinationGuideSelectArrivalStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentDestinationGuideSelectArrivalStationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_destination_guide_select_arrival_station, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract, so how the model is stored and applied to the views is left to the concrete
     * subclass.
     */
    public abstract void setViewModel(DestinationGuideSelectArrivalStationViewModel viewModel);

    /**
     * Returns the protected field as is; it is null until assigned.
     */
    public DestinationGuideSelectArrivalStationViewModel getViewModel() {
        return viewModel;
    }
}
