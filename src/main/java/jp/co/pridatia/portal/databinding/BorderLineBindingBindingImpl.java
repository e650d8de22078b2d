/*
 * Binds a single Boolean, expanded, to the visibility of the layout's root view. setExpanded
 * stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings later takes and clears the bits under the lock and, if either bit is
 * set, passes the current value to ViewKt.setVisibleIf on the root. No observable is registered,
 * so only a new setExpanded call or invalidateAll leads to another pass.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.util.binding.ViewKt;

/**
 * Shows or hides the root view according to the expanded variable, through
 * ViewKt.setVisibleIf.
 */
public class BorderLineBindingBindingImpl extends FlagViewBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    public BorderLineBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has one bound view, the root, so mapBindings fills an array of length 1 and
        // needs neither an include table nor an id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private BorderLineBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass applies the visibility
        // even before setExpanded has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // BR.expanded is the variable id of expanded. Other ids return false.
        boolean variableSet = true;
        // variable id of expanded
        if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;

        // Mask 0x3 covers both the expanded bit and the invalidate bit, so either one re-applies
        // the visibility.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read setVisibleIf(expanded)


                    ViewKt.setVisibleIf(this.rootView, expanded);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
