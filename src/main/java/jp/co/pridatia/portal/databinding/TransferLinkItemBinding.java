/*
 * Binds one transfer link row, holding its text, icon, divider and frame views plus a LinkData
 * object that the layout expressions read. Callers get an instance from the inflate methods, which
 * expand the item_transfer_link layout, and then pass data through setLinkData. getLinkData
 * returns whatever the protected field currently holds. The ten view references are final and are
 * set only in the constructor.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.detail.LinkData;

public abstract class TransferLinkItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView reservationText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView iconFrame;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView platformText;
    @NonNull
    public final TextView terminalText;
    @NonNull
    public final FrameLayout detourFrame;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView transferLineText;
    /**
     * Null by default until setLinkData's implementation assigns it, so getLinkData can return
     * null.
     */
    @Bindable
    protected LinkData mLinkData;

    /**
     * The ten views arrive in the same order as the fields; swapping two arguments of the same
     * type, such as two of the TextViews, would compile but bind the wrong view.
     */
    protected TransferLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView reservationText, View dividerView, TextView iconFrame, TextView durationText, TextView noteText, TextView platformText, TextView terminalText, FrameLayout detourFrame, ImageView iconImage, TextView transferLineText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reservationText = reservationText;
        this.dividerView = dividerView;
        this.iconFrame = iconFrame;
        this.durationText = durationText;
        this.noteText = noteText;
        this.platformText = platformText;
        this.terminalText = terminalText;
        this.detourFrame = detourFrame;
        this.iconImage = iconImage;
        this.transferLineText = transferLineText;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component to the four-argument overload.
     */
    @NonNull
    public static TransferLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_transfer_link and casts the result to this type; with attachToRoot false, the
     * row is created without being added to the given parent.
     */
    @NonNull
    @Deprecated
    public static TransferLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TransferLinkItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_transfer_link, root, attachToRoot, component);
    }

    /**
     * The concrete subclass implements this and accepts null.
     */
    public abstract void setLinkData(@Nullable LinkData LinkData);

    public LinkData getLinkData() {
        return mLinkData;
    }
}
