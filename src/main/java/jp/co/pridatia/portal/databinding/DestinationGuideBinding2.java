package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel;

/**
 * Base binding for the destination guide layout. It holds departure, arrival and footer items with
 * their texts, a notice text, and detail and footer layouts.
 */
public abstract class DestinationGuideBinding2 extends ViewDataBinding {
    public final TextView titleView;
    public final DestinationGuideItemBase departureItem;
    public final TextView arrivalLabel;
    public final TextView arrivalText;
    public final DestinationGuideItemBase arrivalItem;
    public final ConstraintLayout guideLayout;
    public final TextView noticeText;
    public final LinearLayout detailLayout;
    public final TextView footerText;
    public final DestinationGuideItemBase footerItem;
    public final LinearLayout footerLayout;
    protected DestinationGuideViewModel viewModel;

    /**
     * Views are stored in parameter order, which the subclass call must match. The three
     * DestinationGuideItemBase values fill departureItem, arrivalItem and footerItem in that
     * order.
     */
    protected DestinationGuideBinding2(Object obj, View view, int i, TextView textView, DestinationGuideItemBase destinationGuideItemBase, TextView textView2, TextView textView3, DestinationGuideItemBase destinationGuideItemBase2, ConstraintLayout constraintLayout, TextView textView4, LinearLayout linearLayout, TextView textView5, DestinationGuideItemBase destinationGuideItemBase3, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.titleView = textView;
        this.departureItem = destinationGuideItemBase;
        this.arrivalLabel = textView2;
        this.arrivalText = textView3;
        this.arrivalItem = destinationGuideItemBase2;
        this.guideLayout = constraintLayout;
        this.noticeText = textView4;
        this.detailLayout = linearLayout;
        this.footerText = textView5;
        this.footerItem = destinationGuideItemBase3;
        this.footerLayout = linearLayout2;
    }

    public abstract void setViewModel(DestinationGuideViewModel destinationGuideViewModel);
}
