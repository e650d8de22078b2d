/*
 * Holds six view references for the express search layout and the ExpressSearchViewModel variable;
 * the view model is attached through setViewModel, which a concrete subclass implements.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel;

public abstract class ExpressSearchBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView attentionToInfo;
    public final android.widget.TextView departureStation;
    public final android.widget.TextView destinationStation;
    public final android.widget.ImageView exchangeBtn;
    public final android.widget.TextView favExpViewDateLink;
    public final android.widget.TextView timeText;
    // variables
    protected ExpressSearchViewModel mViewModel;

    /**
     * ViewDataBinding is set up first with the binding component, root view and local field count;
     * each view reference is then assigned once and stays fixed for the life of the binding.
     */
    protected ExpressSearchBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView attentionToInfo
        , android.widget.TextView departureStation
        , android.widget.TextView destinationStation
        , android.widget.ImageView exchangeBtn
        , android.widget.TextView favExpViewDateLink
        , android.widget.TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.attentionToInfo = attentionToInfo;
        this.departureStation = departureStation;
        this.destinationStation = destinationStation;
        this.exchangeBtn = exchangeBtn;
        this.favExpViewDateLink = favExpViewDateLink;
        this.timeText = timeText;
    }
    /**
     * No getter is declared, so mViewModel can only be read from within this class hierarchy.
     */
    public abstract void setViewModel(ExpressSearchViewModel viewModel);

}
