/*
 * Wraps one transfer node row (item_transfer_node): six TextViews for name, line, time, station,
 * status and note, plus a FrameLayout container, all tied to one TransportNodeData. The
 * three-argument inflate passes DataBindingUtil's default component to the four-argument form.
 * That form calls ViewDataBinding.inflateInternal and casts the result. setTransportNode is left
 * to a subclass, and getTransportNode returns the protected field, which stays null until that
 * subclass stores a node.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.detail.TransportNodeData;

public abstract class TransportNodeBinding extends ViewDataBinding {

    protected TransportNodeData mTransportNode;
    public final TextView nameText;
    public final TextView lineText;
    public final TextView timeText;
    public final TextView stationText;
    public final TextView statusText;
    public final FrameLayout container;
    public final TextView noteText;

    /**
     * Fields are filled strictly by argument position. The first five TextViews become nameText
     * through statusText, then the FrameLayout, then the sixth TextView as noteText. Swapping two
     * of the identically typed TextViews compiles but mislabels fields.
     */
    protected TransportNodeBinding(final Object obj,
                                   final View view,
                                   final int i,

                                   final TextView textView,
                                   final TextView textView2,
                                   final TextView textView3,
                                   final TextView textView4,
                                   final TextView textView5,
                                   final FrameLayout frameLayout,
                                   final TextView textView6) {
        super(obj, view, i);

        this.nameText = textView;
        this.lineText = textView2;
        this.timeText = textView3;
        this.stationText = textView4;
        this.statusText = textView5;
        this.container = frameLayout;
        this.noteText = textView6;
    }

    /**
     * z is passed to inflateInternal as the attach-to-parent choice and obj as the binding
     * component. If item_transfer_node does not yield this binding type, the cast throws
     * ClassCastException.
     */
    @Deprecated
    public static TransportNodeBinding inflate(final LayoutInflater layoutInflater,
                                               final ViewGroup viewGroup,
                                               final boolean z,
                                               final Object obj) {
        return (TransportNodeBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.item_transfer_node,
                viewGroup,
                z,
                obj);
    }

    /**
     * Supplies DataBindingUtil.getDefaultComponent() as the component so row creation does not use
     * the deprecated overload directly.
     */
    public static TransportNodeBinding inflate(final LayoutInflater layoutInflater,
                                               final ViewGroup viewGroup,
                                               final boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setTransportNode(final TransportNodeData transportNodeData);

    public TransportNodeData getTransportNode() {
        return mTransportNode;
    }
}
