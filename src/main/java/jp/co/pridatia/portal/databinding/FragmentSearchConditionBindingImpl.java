/*
 * Binds the search-condition fragment's single RecyclerView to a SearchConditionAdapter. Two dirty
 * bits drive executeBindings: setAdapter sets 0x1 and invalidateAll sets 0x2. Either bit reassigns
 * the adapter, but only 0x2 adds item spacing. Spacing is therefore applied on the first bind from
 * the constructor and after any later invalidateAll.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionAdapter;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;

public class FragmentSearchConditionBindingImpl extends SearchConditionFragmentBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentSearchConditionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentSearchConditionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 observed local fields, so onFieldChange has nothing to handle and always returns false.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the mask to 0x2 alone, which still reaches both blocks of executeBindings.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.adapter == variableId) {
      setAdapter((SearchConditionAdapter) variable);
    } else {
      variableSet = false;
    }
    // False means the id is not a variable of this layout.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setAdapter(SearchConditionAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taken and cleared under the lock, so changes made during the pass are kept for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchConditionAdapter adapter = this.adapter;

    if ((dirtyFlags & 0x3L) != 0) {
          this.recyclerView.setAdapter(adapter);
    }
    if ((dirtyFlags & 0x2L) != 0) {
          RecyclerViewUtils.addSpacing(this.recyclerView, true);
    }
  }
}
