/*
 * Binds a walking-segment item layout with two TextViews, named for distance and duration, to a
 * WalkData variable. An instance comes from inflate, which loads R.layout.item_transfer_walk; the
 * WalkData is then given through the abstract setWalkData and read back through getWalkData.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.detail.WalkData;

public abstract class ItemTransferWalkBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView distanceText;
    public final android.widget.TextView durationText;
    // variables
    protected WalkData walkData;

    /**
     * Both views share the TextView type, so swapping the two arguments still compiles but swaps
     * the fields.
     */
    protected ItemTransferWalkBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView distanceText
        , android.widget.TextView durationText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.distanceText = distanceText;
        this.durationText = durationText;
    }
    public abstract void setWalkData(WalkData walkData);

    /**
     * Returns the protected field as is; it is null until assigned.
     */
    public WalkData getWalkData() {
        return walkData;
    }

    /**
     * Passes DataBindingUtil's default component to the deprecated overload that performs the
     * inflation.
     */
    public static ItemTransferWalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTransferWalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemTransferWalkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_transfer_walk, root, attachToRoot, bindingComponent);
    }
}
