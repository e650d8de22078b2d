/*
 * Binds an express-notification item's view model to a row with a time text and an on/off switch,
 * and sends taps on the time text and switch changes back to the view model. Setting the view
 * model or calling invalidateAll marks dirty bits and requests a rebind. executeBindings then
 * takes and clears those bits under the object lock, copies the model's values into the views and,
 * on a full rebind, attaches the listeners. Both callbacks read the current view model when the
 * event happens, so replacing the model redirects later events without registering the listeners
 * again.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.callback.CompoundCheckListener;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public class WidgetExpressNotificationItemNotificationSettingAreaBindingImpl extends ExpressNotificationSettingBinding implements ClickListener.ClickHandler, CompoundCheckListener.CompoundCheckHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title view is not tagged or bound here, so it is found by its id and placed at slot
        // 3 of the four-slot bindings array; it is passed to the base class as the third view.
        sViewsWithIds.put(R.id.title, 3);
    }

    public WidgetExpressNotificationItemNotificationSettingAreaBindingImpl(DataBindingComponent bindingComponent,
                                           View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WidgetExpressNotificationItemNotificationSettingAreaBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // Slots 2 and 1 become notificationTime and notificationSwitch. A local field count of 0
        // means no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (Switch) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tags were only needed by mapBindings to find these views, so they are cleared
        // once the views are held in fields.
        this.rootLayout.setTag(null);
        this.notificationTime.setTag(null);
        this.notificationSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 2);
        mCheckedCallback = new CompoundCheckListener(this, 1);
        // Replaces the all-ones starting flags with only the full-rebind bit, so the first
        // executeBindings both fills the views and attaches the listeners.
        invalidateAll();
    }

    // 0x1: view model, 0x2: rebind all
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone already passes both checks in executeBindings, so
            // a pending 0x1 bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpressNotificationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExpressNotificationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORed in so a pending full rebind is kept. Nothing compares the old and new model, so
            // setting the same model again still triggers a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a setter that runs in the meantime
            // leaves fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean switchChecked = false;
        String notificationTimeText = null;
        boolean notificationTimeTextEnabled = false;
        int notificationTextColor = 0;
        ExpressNotificationItemViewModel ViewModel = this.mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the defaults stay: the switch is unchecked, the time text is null
            // and disabled, and the color is 0, which as an ARGB int is fully transparent.
            if (ViewModel != null) {
                switchChecked = ViewModel.isSwitchChecked();
                notificationTimeTextEnabled = ViewModel.isNotificationTimeTextEnabled();
                notificationTextColor = ViewModel.getNotificationTextColor();
                notificationTimeText = ViewModel.getNotificationTimeText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.notificationTime.setEnabled(notificationTimeTextEnabled);
            TextViewBindingAdapter.setText(this.notificationTime, notificationTimeText);
            this.notificationTime.setTextColor(notificationTextColor);
            CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, switchChecked);
        }
        // listeners are attached after the initial checked state so it does not fire the callback
        if ((dirtyFlags & 0x2L) != 0) {
            this.notificationTime.setOnClickListener(mCallback);
            CompoundButtonBindingAdapter.setListeners(this.notificationSwitch, mCheckedCallback, null);
        }
    }

    @Override
    public final void onClicked(int callbackId, View view) {
        ExpressNotificationItemViewModel m = this.mViewModel;
        boolean handled = m != null;
        if (handled) {
            m.onClickNotificationTime();
        }
    }

    @Override
    public final void onCompoundChecked(int callbackId, CompoundButton button, boolean checked) {
        ExpressNotificationItemViewModel m = this.mViewModel;
        boolean handled = m != null;
        if (handled) {
            // This also runs when a later rebind changes the switch state, because the listener
            // stays attached after the first full rebind.
            m.onCheckedChanged(checked);
        }
    }

    // callback impls
    private final View.OnClickListener mCallback;
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback;
}
