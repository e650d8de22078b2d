/*
 * Binds the detouring top screen, including an included search-box binding, to a
 * DetouringTopViewModel and a line-condition adapter. Three clicks are forwarded to the view
 * model. Four view-model fields are observed, each owning one bit of dirtyFlags. The two variable
 * setters and a full-rebind bit make up the rest. executeBindings reads only fields whose bits
 * were taken, writes the matching views and passes the view model to the search box. It then
 * executes the search box's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to the search box as well.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringLineConditionAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class FragmentDetouringTopBindingImpl extends DetouringTopBinding implements ClickListener.ClickHandler {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ScrollView scrollView;

  private final LinearLayout contentLayout;

  private final ItemDetouringSearchBoxBinding searchBox;

  private final LinearLayout searchConditionLayout;

  private final TextView sortTypeText;

  private final TextView searchButton;

  private final TextView updateTimeText;

  private final RecyclerView lineConditionList;

  private final LoadingLayout loadingLayout;

  private final View.OnClickListener searchButtonListener;

  private final View.OnClickListener howToUseListener;

  private final View.OnClickListener searchConditionListener;

  /**
   * Bit layout: 0x1 sortTypeName, 0x2 updateTime, 0x4 listVisibility and 0x8 loadingState,
   * matching local ids 0 to 3. 0x10 is lineConditionAdapter, 0x20 is viewModel and 0x40 is a full
   * rebind. The -1 start value is replaced by 0x40 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  static {
    // The included item_detouring_search_box layout sits inside slot 1, the content layout. Its
    // binding object is placed at index 9 of the 12-slot array.
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(1, new String[] {"item_detouring_search_box"}, new int[] {9}, new int[] {jp.co.pridatia.portal.R.layout.item_detouring_search_box});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.pridatia.portal.R.id.switch_button, 10);
    sViewsWithIds.put(jp.co.pridatia.portal.R.id.divider, 11);
  }

  public FragmentDetouringTopBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentDetouringTopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of local field ids observed, matching cases 0 to 3 of onFieldChange.
    super(bindingComponent, root, 4
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[10]
        );
    this.howToUseButton.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.searchBox = (ItemDetouringSearchBoxBinding) bindings[9];
    // The search box is stored as a binding rather than a view and registered as contained. This
    // binding then drives its lifecycle owner, invalidation and execution.
    setContainedBinding(this.searchBox);
    this.searchConditionLayout = (android.widget.LinearLayout) bindings[3];
    this.searchConditionLayout.setTag(null);
    this.sortTypeText = (android.widget.TextView) bindings[4];
    this.sortTypeText.setTag(null);
    this.searchButton = (android.widget.TextView) bindings[5];
    this.searchButton.setTag(null);
    this.updateTimeText = (android.widget.TextView) bindings[6];
    this.updateTimeText.setTag(null);
    this.lineConditionList = (RecyclerView) bindings[7];
    this.lineConditionList.setTag(null);
    this.loadingLayout = (LoadingLayout) bindings[8];
    this.loadingLayout.setTag(null);
    setRootTag(root);
    // Callback ids are 1 for how-to-use, 2 for the search condition and 3 for the search button.
    // The names of these fields must stay paired with those ids, since onClicked dispatches by id
    // alone.
    this.searchButtonListener = new ClickListener(this, 3);
    this.howToUseListener = new ClickListener(this, 1);
    this.searchConditionListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is included in every mask tested in executeBindings, so it forces all blocks. The
        // search box is invalidated too, since its bindings are separate.
        dirtyFlags = 0x40L;
    }
    this.searchBox.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included search box counts as pending for this binding too.
    if (searchBox.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // BR.lineConditionAdapter and BR.viewModel select the two variables. Any other id returns
    // false, telling the caller this binding has no such variable.
    if (BR.lineConditionAdapter == variableId) {
      setLineConditionAdapter((DetouringLineConditionAdapter) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((DetouringTopViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The search box gets the same owner so that its own LiveData observation follows this
    // screen's lifecycle.
    this.searchBox.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers are those used in executeBindings: 0 sortTypeName, 1 updateTime, 2
    // listVisibility, 3 loadingState.
    switch (localFieldId) {
      case 0 :
        return onChangeSortTypeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeUpdateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeListVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeLoadingState((androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSortTypeName(androidx.databinding.ObservableField<java.lang.String> SortTypeName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUpdateTime(androidx.databinding.ObservableField<java.lang.String> UpdateTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeListVisibility(androidx.lifecycle.LiveData<Boolean> ListVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingState(androidx.lifecycle.LiveData<LoadingLayout.LoadingState> LoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLineConditionAdapter(DetouringLineConditionAdapter LineConditionAdapter) {
    this.lineConditionAdapter = LineConditionAdapter;
    synchronized(this) {
      // 0x10 is matched only by the mask 0x50, so a new adapter re-runs just
      // lineConditionList.setAdapter.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.lineConditionAdapter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(DetouringTopViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x20 appears in the four field masks and in 0x60. A new view model is therefore re-read
      // for every field and handed to the search box.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DetouringLineConditionAdapter lineConditionAdapter = this.lineConditionAdapter;
    String sortTypeNameViewModelSortTypeNameGet = null;
    Boolean listVisibilityValue = null;
    DetouringTopViewModel viewModel = this.viewModel;
    String updateTimeGet = null;
    LoadingLayout.LoadingState loadingStateValue = null;

    // Example: an updateTime change sets 0x2, and 0x2 & 0x62 is nonzero, so the update-time block
    // runs. Meanwhile 0x2 & 0x61 is 0, so sortTypeName is neither re-read nor re-registered.
    if ((dirtyFlags & 0x61L) != 0) {
        ObservableField<String> sortTypeName = null;

        if (viewModel != null) {
          // read viewModel.sortTypeName
          sortTypeName = viewModel.getSortTypeName();
        }
        updateRegistration(0, sortTypeName);

        if (sortTypeName != null) {
          // read viewModel.sortTypeName.get()
          sortTypeNameViewModelSortTypeNameGet = sortTypeName.get();
        }
    }
    if ((dirtyFlags & 0x62L) != 0) {
        ObservableField<String> updateTime = null;

        if (viewModel != null) {
          // read viewModel.updateTime
          updateTime = viewModel.getUpdateTime();
        }
        updateRegistration(1, updateTime);

        if (updateTime != null) {
          // read viewModel.updateTime.get()
          updateTimeGet = updateTime.get();
        }
    }
    if ((dirtyFlags & 0x64L) != 0) {
        LiveData<Boolean> listVisibility = null;

        if (viewModel != null) {
          // read viewModel.listVisibility
          listVisibility = viewModel.isListVisibility();
        }
        updateLiveDataRegistration(2, listVisibility);

        if (listVisibility != null) {
          // read viewModel.listVisibility.getValue()
          listVisibilityValue = listVisibility.getValue();
        }
    }
    if ((dirtyFlags & 0x68L) != 0) {
        LiveData<LoadingLayout.LoadingState> loadingState = null;

        if (viewModel != null) {
          // read viewModel.loadingState
          loadingState = viewModel.getLoadingState();
        }
        updateLiveDataRegistration(3, loadingState);

        if (loadingState != null) {
          // read viewModel.loadingState.getValue()
          loadingStateValue = loadingState.getValue();
        }
    }
    // Listeners and the list divider are attached only on a full rebind, not on each field change.
    if ((dirtyFlags & 0x40L) != 0) {
          this.howToUseButton.setOnClickListener(this.howToUseListener);
          this.searchConditionLayout.setOnClickListener(this.searchConditionListener);
          this.searchButton.setOnClickListener(this.searchButtonListener);
          RecyclerViewUtils.addDivider(this.lineConditionList, true);
    }
    if ((dirtyFlags & 0x60L) != 0) {
          // The search box receives this binding's view model whenever a new one is set or all
          // bindings are redone.
          this.searchBox.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x61L) != 0) {
          TextViewBindingAdapter.setText(this.sortTypeText, sortTypeNameViewModelSortTypeNameGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
          TextViewBindingAdapter.setText(this.updateTimeText, updateTimeGet);
    }
    if ((dirtyFlags & 0x50L) != 0) {
          this.lineConditionList.setAdapter(lineConditionAdapter);
    }
    if ((dirtyFlags & 0x64L) != 0) {
          ViewKt.setVisibleIf(this.lineConditionList, listVisibilityValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {
          LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingStateValue);
    }
    // This call runs on every pass regardless of flags, after this binding's own views are
    // written, so the search box's pending changes are applied in the same frame.
    ViewDataBinding.executeBindingsOn(searchBox);
  }

  @Override
  public final void onClicked(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        DetouringTopViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read when the click happens, and a null one makes the click a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickHowToUse();
        }
        break;
      }
      case 2: {
        DetouringTopViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickSearchCondition();
        }
        break;
      }
      case 3: {
        DetouringTopViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickSearchButton();
        }
        break;
      }
    }
  }
}
