/*
 * Binds the detouring result screen's views to a DetouringResultViewModel and two list adapters,
 * and routes two clicks back to the view model. Views are found once in the constructor. Changes
 * are then tracked as bits in mDirtyFlags: setters and observed-field callbacks set bits and
 * request a rebind. executeBindings takes and clears the bits and re-reads only the affected
 * view-model fields. It re-registers observers on those fields and writes the new values into the
 * views. Clicks on the search-condition area and on the loading layout's reload control arrive
 * through onClicked, which calls the view model current at click time.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringInfoAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class FragmentDetouringResultBindingImpl extends DetouringResultBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These views carry no binding expression, so this table gives mapBindings their slots (12, 13
    // and 14). The superclass constructor reads them from those indices as the spot layout, switch
    // button and divider.
    sViewsWithIds.put(R.id.fragment_detouring_result_spot_layout, 12);
    sViewsWithIds.put(R.id.switch_button, 13);
    sViewsWithIds.put(R.id.divider, 14);
  }

  private final ScrollView mboundView0;

  private final TextView departureText;

  private final TextView arrivalText;

  private final LinearLayout searchConditionLayout;

  private final TextView sortTypeText;

  private final TextView updateTimeText;

  private final TextView routeText;

  private final RecyclerView infoList;

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  /**
   * Bits 0x1 to 0x40 stand for the seven observed fields, in local-id order 0 to 6. 0x80 is
   * infoAdapter, 0x100 is viewModel, 0x200 is resultAdapter and 0x400 forces a full rebind. The
   * value starts at -1 and is replaced by 0x400 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentDetouringResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into an array of 15 slots, indices 0 to 14. The private
    // constructor then casts each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentDetouringResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of local field ids whose observers the base class keeps, matching cases 0 to
    // 6 in onFieldChange.
    super(bindingComponent, root, 7
        , (LoadingLayout) bindings[8]
        , (View) bindings[14]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[9]
        , (LinearLayout) bindings[12]
        , (ImageView) bindings[13]
        );
    // Each view's tag is cleared once the view has been located and stored.
    this.loadingLayout.setTag(null);
    this.routeHeader.setTag(null);
    this.detouringInfoLayout.setTag(null);
    this.resultList.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.departureText = (TextView) bindings[3];
    this.departureText.setTag(null);
    this.arrivalText = (TextView) bindings[4];
    this.arrivalText.setTag(null);
    this.searchConditionLayout = (LinearLayout) bindings[5];
    this.searchConditionLayout.setTag(null);
    this.sortTypeText = (TextView) bindings[6];
    this.sortTypeText.setTag(null);
    this.updateTimeText = (TextView) bindings[7];
    this.updateTimeText.setTag(null);
    this.routeText = (TextView) bindings[11];
    this.routeText.setTag(null);
    this.infoList = (RecyclerView) bindings[2];
    this.infoList.setTag(null);
    setRootTag(root);
    // The ids 1 and 2 given here are the values onClicked switches on: 1 for the search-condition
    // layout, 2 for reload.
    this.mCallback1 = new ClickListener(this, 1);
    this.mCallback2 = new ClickListener(this, 2);
    // Setting the full-rebind bit here makes the first executeBindings apply every value and do
    // the one-time setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This assigns rather than ORs, because 0x400 is part of every mask tested in
            // executeBindings (0x501 through 0x540, 0x400, 0x600, 0x480). That single bit
            // therefore forces every block to run.
            mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any unprocessed bit counts as pending; executeBindings resets the field to 0 when it
      // starts.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // BR.infoAdapter, BR.viewModel and BR.resultAdapter are the ids of the three variables. Any
    // other id returns false, telling the caller this layout lacks that variable.
    if (BR.infoAdapter == variableId) {
      setInfoAdapter((DetouringInfoAdapter) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((DetouringResultViewModel) variable);
    }
    else if (BR.resultAdapter == variableId) {
      setResultAdapter((DetouringResultAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfoAdapter(DetouringInfoAdapter InfoAdapter) {
    this.infoAdapter = InfoAdapter;
    synchronized(this) {
      // 0x80 appears only in the mask 0x480, so a new info adapter re-runs just
      // infoList.setAdapter and nothing else.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.infoAdapter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(DetouringResultViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x100 is in all seven field masks (0x501 to 0x540) but not in the adapter masks. A new
      // view model therefore re-reads and re-registers every field while leaving the adapters
      // alone.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setResultAdapter(DetouringResultAdapter ResultAdapter) {
    this.resultAdapter = ResultAdapter;
    synchronized(this) {
      // 0x200 is matched only by the mask 0x600, which re-assigns resultList's adapter.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.resultAdapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings; for example, slot 3 is routeVisibility. Returning true asks the base class
    // to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onSortTypeNameChanged((LiveData<String>) object, fieldId);
      case 1 :
        return onDepartureNameChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onLoadingStateChanged((LiveData<LoadingLayout.LoadingState>) object, fieldId);
      case 3 :
        return onRouteVisibilityChanged((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onArrivalNameChanged((ObservableField<String>) object, fieldId);
      case 5 :
        return onUpdateTimeChanged((ObservableField<String>) object, fieldId);
      case 6 :
        return onDetouringInfoVisibilityChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onSortTypeNameChanged(LiveData<String> LiveData, int fieldId) {
    // Only fieldId 0, a change of the observable's value as a whole, marks the field dirty. Any
    // other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onDepartureNameChanged(ObservableField<String> ObservableField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onLoadingStateChanged(LiveData<LoadingLayout.LoadingState> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onRouteVisibilityChanged(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onArrivalNameChanged(ObservableField<String> ObservableField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onUpdateTimeChanged(ObservableField<String> ObservableField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onDetouringInfoVisibilityChanged(ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock, so a change that arrives while views are being
    // written sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String sortTypeNameSortTypeNameGetValue = null;
    boolean detouringInfoVisibilityBoolean = false;
    java.lang.String updateTimeUpdateTimeGet = null;
    jp.co.pridatia.portal.ui.screen.detouring.result.DetouringInfoAdapter infoAdapter = this.infoAdapter;
    androidx.lifecycle.LiveData<java.lang.String> sortTypeName = null;
    java.lang.String departureNameDepartureNameGet = null;
    androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> loadingState = null;
    jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultViewModel viewModel = this.viewModel;
    java.lang.Boolean routeVisibilityRouteVisibilityGetValue = null;
    jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState loadingStateLoadingStateGetValue = null;
    androidx.databinding.ObservableField<java.lang.String> updateTime = null;
    androidx.databinding.ObservableField<java.lang.String> departureName = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> routeVisibility = null;
    androidx.databinding.ObservableBoolean detouringInfoVisibility = null;
    jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultAdapter resultAdapter = this.resultAdapter;
    java.lang.String arrivalNameArrivalNameGet = null;
    androidx.databinding.ObservableField<java.lang.String> arrivalName = null;

    // Example: a sortTypeName change sets 0x1, and 0x1 & 0x501 is nonzero, so this block runs,
    // while 0x1 & 0x502 is 0 and the departure block is skipped. A new view model sets 0x100,
    // which matches all seven blocks.
    if ((dirtyFlags & 0x501L) != 0) {



          if (viewModel != null) {
            // read viewModel.sortTypeName
            sortTypeName = viewModel.getSortTypeName();
          }
          // Registering slot 0 with whatever LiveData the current view model returns keeps later
          // changes flowing into onFieldChange case 0. When the view model is null, a null source
          // is registered and the text value stays null.
          updateLiveDataRegistration(0, sortTypeName);


          if (sortTypeName != null) {
            // read viewModel.sortTypeName.getValue()
            sortTypeNameSortTypeNameGetValue = sortTypeName.getValue();
          }
    }
    if ((dirtyFlags & 0x502L) != 0) {



          if (viewModel != null) {
            // read viewModel.departureName
            departureName = viewModel.getDepartureName();
          }
          // ObservableField sources use updateRegistration, while LiveData sources use
          // updateLiveDataRegistration. LiveData is observed through the binding's lifecycle
          // owner.
          updateRegistration(1, departureName);


          if (departureName != null) {
            // read viewModel.departureName.get()
            departureNameDepartureNameGet = departureName.get();
          }
    }
    if ((dirtyFlags & 0x504L) != 0) {



          if (viewModel != null) {
            // read viewModel.loadingState
            loadingState = viewModel.getLoadingState();
          }
          updateLiveDataRegistration(2, loadingState);


          if (loadingState != null) {
            // read viewModel.loadingState.getValue()
            loadingStateLoadingStateGetValue = loadingState.getValue();
          }
    }
    if ((dirtyFlags & 0x508L) != 0) {



          if (viewModel != null) {
            // read viewModel.routeVisibility
            routeVisibility = viewModel.isRouteVisibility();
          }
          updateLiveDataRegistration(3, routeVisibility);


          if (routeVisibility != null) {
            // read viewModel.routeVisibility.getValue()
            routeVisibilityRouteVisibilityGetValue = routeVisibility.getValue();
          }
    }
    if ((dirtyFlags & 0x510L) != 0) {



          if (viewModel != null) {
            // read viewModel.arrivalName
            arrivalName = viewModel.getArrivalName();
          }
          updateRegistration(4, arrivalName);


          if (arrivalName != null) {
            // read viewModel.arrivalName.get()
            arrivalNameArrivalNameGet = arrivalName.get();
          }
    }
    if ((dirtyFlags & 0x520L) != 0) {



          if (viewModel != null) {
            // read viewModel.updateTime
            updateTime = viewModel.getUpdateTime();
          }
          updateRegistration(5, updateTime);


          if (updateTime != null) {
            // read viewModel.updateTime.get()
            updateTimeUpdateTimeGet = updateTime.get();
          }
    }
    if ((dirtyFlags & 0x540L) != 0) {



          if (viewModel != null) {
            // read viewModel.detouringInfoVisibility
            detouringInfoVisibility = viewModel.isDetouringInfoVisibility();
          }
          updateRegistration(6, detouringInfoVisibility);


          if (detouringInfoVisibility != null) {
            // read viewModel.detouringInfoVisibility.get()
            detouringInfoVisibilityBoolean = detouringInfoVisibility.get();
          }
    }
    // Views are written only after all reads, and each view only when its own bit or 0x400 is
    // among the taken flags.
    if ((dirtyFlags & 0x501L) != 0) {
      TextViewBindingAdapter.setText(this.sortTypeText, sortTypeNameSortTypeNameGetValue);
    }
    if ((dirtyFlags & 0x510L) != 0) {
      TextViewBindingAdapter.setText(this.arrivalText, arrivalNameArrivalNameGet);
    }
    if ((dirtyFlags & 0x520L) != 0) {
      TextViewBindingAdapter.setText(this.updateTimeText, updateTimeUpdateTimeGet);
    }
    if ((dirtyFlags & 0x504L) != 0) {
      LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingStateLoadingStateGetValue);
    }
    // This block runs only on a full rebind, so the reload and search-condition listeners and both
    // lists' dividers are attached once rather than on every field change.
    if ((dirtyFlags & 0x400L) != 0) {
      LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, mCallback2);
      RecyclerViewUtils.addDivider(this.resultList, false);
      RecyclerViewUtils.addDivider(this.infoList, false);
            this.searchConditionLayout.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x502L) != 0) {
      TextViewBindingAdapter.setText(this.departureText, departureNameDepartureNameGet);
    }
    if ((dirtyFlags & 0x508L) != 0) {
      // One Boolean drives the route header, the result list and the route text together; it is
      // null when the view model, the LiveData or its value is absent.
      ViewKt.setVisibleIf(this.routeHeader, routeVisibilityRouteVisibilityGetValue);
      ViewKt.setVisibleIf(this.resultList, routeVisibilityRouteVisibilityGetValue);
      ViewKt.setVisibleIf(this.routeText, routeVisibilityRouteVisibilityGetValue);
    }
    if ((dirtyFlags & 0x540L) != 0) {
      ViewKt.setVisibleIf(this.detouringInfoLayout, detouringInfoVisibilityBoolean);
    }
    if ((dirtyFlags & 0x600L) != 0) {
      this.resultList.setAdapter(resultAdapter);
    }
    if ((dirtyFlags & 0x480L) != 0) {
      this.infoList.setAdapter(infoAdapter);
    }
  }

  @Override
  public final void onClicked(int callbackId, View view) {
    // The view model is read at click time and null-checked, so a click before setViewModel, or
    // after the view model is set to null, does nothing.
    switch (callbackId) {
      case 1: {
        // search condition layout
        jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onClickSearchCondition();
        }
        break;
      }
      case 2: {
        // reload button of the loading layout
        jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.load();
        }
        break;
      }
    }
  }
}
