/*
 * Binds the header row of an express notification item: four text views show strings read from the
 * view model, and a delete icon forwards clicks to it. Two flag bits drive executeBindings: 0x1
 * for a new view model and 0x2 for a full invalidation. Text is refreshed on either bit, while the
 * click listener is attached only on invalidation. Nothing is observed, so onFieldChange always
 * reports no change.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public class WidgetExpressNotificationItemHeaderAreaBindingImpl extends WidgetExpressNotificationItemHeaderAreaBinding implements ClickListener.ClickHandler {

    /**
     * Both are null: this layout has no includes, and no views are found by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final android.widget.LinearLayout headerContainer;
    private final android.widget.TextView sectionText;
    private final android.widget.TextView departureDateText;
    private final android.widget.TextView departureTimeText;
    private final android.widget.TextView transitCountText;
    private final android.widget.ImageView deleteIcon;
    // listeners
    private final android.view.View.OnClickListener deleteClickListener;

    public WidgetExpressNotificationItemHeaderAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the container, four text views and the delete icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private WidgetExpressNotificationItemHeaderAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.headerContainer = (android.widget.LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.sectionText = (android.widget.TextView) bindings[1];
        this.sectionText.setTag(null);
        this.departureDateText = (android.widget.TextView) bindings[2];
        this.departureDateText.setTag(null);
        this.departureTimeText = (android.widget.TextView) bindings[3];
        this.departureTimeText.setTag(null);
        this.transitCountText = (android.widget.TextView) bindings[4];
        this.transitCountText.setTag(null);
        this.deleteIcon = (android.widget.ImageView) bindings[5];
        this.deleteIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.deleteClickListener = new ClickListener(this, 1);
        // The field starts with every bit set; this call replaces that with 0x2 so the first pass
        // also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still refreshes
                // the text because it falls inside the 0x3 mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only this binding's own flags count.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of the view model
        if (BR.viewModel == variableId) {
            // A value of the wrong type fails the cast with a ClassCastException; any other
            // variable id returns false.
            setViewModel((ExpressNotificationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExpressNotificationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1 so the next pass rereads the four header strings; the click listener is
            // left as it is.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so changes made during the pass schedule
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelHeaderAreaDepartureDateText = null;
        java.lang.String viewModelHeaderAreaTransitCountText = null;
        java.lang.String viewModelHeaderAreaDepartureTimeText = null;
        jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel viewModel = mViewModel;
        java.lang.String viewModelHeaderAreaSectionText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all four strings stay null, and null is passed to each
                // setText.
                if (viewModel != null) {
                    // read viewModel.headerAreaDepartureDateText
                    viewModelHeaderAreaDepartureDateText = viewModel.getHeaderAreaDepartureDateText();
                    // read viewModel.headerAreaSectionText
                    viewModelHeaderAreaSectionText = viewModel.getHeaderAreaSectionText();
                    // read viewModel.headerAreaDepartureTimeText
                    viewModelHeaderAreaDepartureTimeText = viewModel.getHeaderAreaDepartureTimeText();
                    // read viewModel.headerAreaTransitCountText
                    viewModelHeaderAreaTransitCountText = viewModel.getHeaderAreaTransitCountText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionText, viewModelHeaderAreaSectionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDateText, viewModelHeaderAreaDepartureDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTimeText, viewModelHeaderAreaDepartureTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transitCountText, viewModelHeaderAreaTransitCountText);
        }
        // The listener never changes, so it is attached only on invalidation and not on every view
        // model change.
        if ((dirtyFlags & 0x2L) != 0) {

            // deleteClickListener was created once in the constructor with source id 1; its clicks
            // arrive at onClicked below.
            this.deleteIcon.setOnClickListener(deleteClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is checked at click time, so a click while no view model is set does
        // nothing. sourceId is not consulted here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickDeleteIcon();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
