/*
 * Holds the views of a destination guide list layout (a title, a list and a notice) and the view
 * model bound to them, on top of androidx ViewDataBinding. A subclass implements setViewModel.
 * getViewModel returns only what that subclass stored in the protected field, and null before
 * that.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListViewModel;

public abstract class DestinationGuideListBinding extends ViewDataBinding {

    public final TextView titleText;
    public final RecyclerView recyclerView;

    public final TextView noticeText;
    protected DestinationGuideListViewModel viewModel;

    /**
     * obj, view and i go unchanged to ViewDataBinding. The views are then assigned by position, so
     * swapping the two TextView arguments would silently swap titleText and noticeText.
     */
    protected DestinationGuideListBinding(final Object obj,
                                          final View view,
                                          final int i,

                                          final TextView textView,
                                          final RecyclerView recyclerView,
                                          final TextView textView2) {
        super(obj, view, i);

        this.titleText = textView;
        this.recyclerView = recyclerView;
        this.noticeText = textView2;
    }

    public abstract void setViewModel(final DestinationGuideListViewModel viewModel);

    public DestinationGuideListViewModel getViewModel() {
        return viewModel;
    }
}
