/*
 * Binds one route-summary delay row to a RouteSummaryServiceInfo. The info's detour flag drives
 * the delay text's visibility, and its update time fills the updated-time text. Setting the info,
 * or a full invalidation, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and pushes both values into the views. No observable fields are
 * tracked, so only a new info object or invalidateAll causes a refresh.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.transfer.summary.RouteSummaryServiceInfo;
import jp.co.pridatia.portal.util.binding.TextViewKt;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class ItemRouteSummaryDelayBindingImpl extends RouteSummaryDelayItemBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final TextView updatedTimeText;

  /**
   * Bit 0x1 marks a new service info and bit 0x2 a full rebind. The initial -1L is replaced by the
   * constructor's call to invalidateAll.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemRouteSummaryDelayBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Collects the three tagged views into an array. Index 0 is the root, 1 the updated-time text
    // and 2 the delay text, matching the casts in the constructor below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemRouteSummaryDelayBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local field ids, because this row registers no observables.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        );
    this.delayText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.updatedTimeText = (android.widget.TextView) bindings[1];
    this.updatedTimeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped. That is harmless, because 0x2
        // alone passes the 0x3 checks in executeBindings and re-reads the info.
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
    boolean variableSet;
    // Only BR.serviceInfo is accepted; any other id returns false.
    if (BR.serviceInfo == variableId) {
      setServiceInfo((RouteSummaryServiceInfo) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setServiceInfo(RouteSummaryServiceInfo ServiceInfo) {
    this.serviceInfo = ServiceInfo;
    synchronized(this) {
      // ORs into any pending bits. Either 0x1 or 0x2 satisfies the 0x3 checks.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.serviceInfo);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean hasDetourRouteServiceInfoGetHasDetourRouteServiceInfo = false;
    // Snapshots and clears the flags under the lock. A setServiceInfo arriving mid-pass sets fresh
    // bits and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RouteSummaryServiceInfo serviceInfo = this.serviceInfo;
    Date updateTimeServiceInfoGetUpdateTimeServiceInfo = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null info, false and a null date are handed to the two view helpers.
        if (serviceInfo != null) {
          // read serviceInfo.hasDetourRoute
          hasDetourRouteServiceInfoGetHasDetourRouteServiceInfo = serviceInfo.getHasDetourRoute();
          // read serviceInfo.updateTime
          updateTimeServiceInfoGetUpdateTimeServiceInfo = serviceInfo.getUpdateTime();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
          ViewKt.setVisibleIf(this.delayText, hasDetourRouteServiceInfoGetHasDetourRouteServiceInfo);
          TextViewKt.setUpdateTimeText(this.updatedTimeText, updateTimeServiceInfoGetUpdateTimeServiceInfo);
    }
  }
}
