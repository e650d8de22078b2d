package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel;

/**
 * Base binding for the destination guide layout. It holds three train rows with their container,
 * the station, line, direction and status texts, and the guide and detail layouts.
 */
public abstract class ItemDestinationGuideRefactorBinding extends ViewDataBinding {
    public final TextView directionNameText;
    public final DestinationGuideItemBase rowFirstTrain;
    public final TextView lineNameText;
    public final TextView arrivalText;
    public final DestinationGuideItemBase rowSecondTrain;
    public final ConstraintLayout guideLayout;
    public final TextView stationNameText;
    public final LinearLayout detailLayout;
    public final TextView statusText;
    public final DestinationGuideItemBase rowThirdTrain;
    public final LinearLayout trainRowContainer;
    protected DestinationGuideViewModel mViewModel;

    /**
     * Views are stored in parameter order, which the subclass call must match. The three
     * DestinationGuideItemBase values fill rowFirstTrain, rowSecondTrain and rowThirdTrain in that
     * order.
     */
    protected ItemDestinationGuideRefactorBinding(Object obj, View view, int i, TextView textView, DestinationGuideItemBase destinationGuideItemBase, TextView textView2, TextView textView3, DestinationGuideItemBase destinationGuideItemBase2, ConstraintLayout constraintLayout, TextView textView4, LinearLayout linearLayout, TextView textView5, DestinationGuideItemBase destinationGuideItemBase3, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.directionNameText = textView;
        this.rowFirstTrain = destinationGuideItemBase;
        this.lineNameText = textView2;
        this.arrivalText = textView3;
        this.rowSecondTrain = destinationGuideItemBase2;
        this.guideLayout = constraintLayout;
        this.stationNameText = textView4;
        this.detailLayout = linearLayout;
        this.statusText = textView5;
        this.rowThirdTrain = destinationGuideItemBase3;
        this.trainRowContainer = linearLayout2;
    }

    public abstract void setViewModel(DestinationGuideViewModel destinationGuideViewModel);
}
