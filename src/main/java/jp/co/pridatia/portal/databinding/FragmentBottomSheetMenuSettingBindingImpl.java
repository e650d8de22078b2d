/*
 * Binds a BottomSheetMenuSettingAdapter to the layout's RecyclerView. setAdapter stores the
 * adapter, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings
 * clears the bits under the lock and, if either is set, installs the current adapter on menuList.
 * No observable is registered, so onFieldChange always returns false.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.top.setting.BottomSheetMenuSettingAdapter;

public class FragmentBottomSheetMenuSettingBindingImpl extends FragmentBottomSheetMenuSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the header view id to slot 2 of the mapBindings array; slot 0 is the root container and
   * slot 1 the list.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
  }
  // views
  private final ConstraintLayout container;

  public FragmentBottomSheetMenuSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the container, the list and the header.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentBottomSheetMenuSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, since no observable is bound.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (RecyclerView) bindings[1]
        );
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.menuList.setTag(null);
    setRootTag(root);
    // Sets bit 2, so the first pass installs the adapter even before setAdapter has been called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // adapter
    if (BR.adapter == variableId) {
      setAdapter((BottomSheetMenuSettingAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(BottomSheetMenuSettingAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to read and clear the flags, so a change
      // made during a pass is kept for the next.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings()  {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BottomSheetMenuSettingAdapter adapter = mAdapter;
    // Mask 0x3 covers both the adapter bit and the invalidate bit.
    if ((dirtyFlags & 0x3L) != 0) {
      this.menuList.setAdapter(adapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
