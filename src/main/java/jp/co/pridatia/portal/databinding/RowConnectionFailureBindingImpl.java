/*
 * Shows one error message in a single-text row. setErrorData stores a TopErrorData, sets dirty bit
 * 0x1 and schedules a rebind, and invalidateAll sets bit 0x2. executeBindings copies and clears
 * the bits under the object lock, reads the data's message resource id, and hands it to
 * setTextResIfNonZero for the one text view.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.top.TopErrorData;

public class RowConnectionFailureBindingImpl extends RowConnectionFailureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit starts set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RowConnectionFailureBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root layout at index 0 and the message text at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RowConnectionFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means that no observable fields are tracked, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough, because the only guard in executeBindings tests 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together, so a setErrorData call during the pass causes
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopErrorData errorData = mErrorData;
        java.lang.Integer errorDataErrorMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null errorData leaves the id null, and that null is still passed to the helper
                // below.
                if (errorData != null) {
                    // read errorData.getErrorMessage()
                    errorDataErrorMessage = errorData.getErrorMessage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The message is an Integer resource id, not a string, and may be null.
            jp.co.pridatia.portal.util.binding.TextViewKt.setTextResIfNonZero(this.messageText, errorDataErrorMessage);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.errorData is the variable id for the error data. Other ids return false.
        if (BR.errorData == variableId) {
            // The cast throws ClassCastException for another type; null is accepted.
            setErrorData((TopErrorData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorData(@Nullable TopErrorData ErrorData) {
        this.mErrorData = ErrorData;
        synchronized(this) {
            // Setting bit 0x1 is what makes the next executeBindings read the new error.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorData);
        super.requestRebind();
    }

}
