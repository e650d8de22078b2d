/*
 * Abstract binding for the detouring detail screen. It keeps final references to the title,
 * annotation, border and summary views passed in at construction, and holds the adapter and view
 * model in protected fields that subclasses fill through the abstract setters and the getters
 * return.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.detouring.detail.DetouringDetailAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.detail.DetouringDetailViewModel;

public abstract class DetouringDetailBinding extends ViewDataBinding {

    public final TextView annotationText;

    public final View border;

    public final LinearLayout summaryLayout;

    public final TextView titleText;

    protected DetouringDetailAdapter adapter;

    protected DetouringDetailViewModel viewModel;

    /**
     * The view arguments come in a different order from the field declarations, so callers must
     * follow this parameter order.
     */
    protected DetouringDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView annotationText, View border, LinearLayout summaryLayout,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.annotationText = annotationText;
        this.border = border;
        this.summaryLayout = summaryLayout;
        this.titleText = titleText;
    }

    public abstract void setAdapter(DetouringDetailAdapter adapter);

    public DetouringDetailAdapter getAdapter() {
        // Null until the field is assigned, since the constructor leaves it unset.
        return adapter;
    }

    public abstract void setViewModel(DetouringDetailViewModel viewModel);

    public DetouringDetailViewModel getViewModel() {
        return viewModel;
    }

}
