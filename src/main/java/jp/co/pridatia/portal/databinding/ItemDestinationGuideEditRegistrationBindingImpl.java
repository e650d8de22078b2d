/*
 * Binds one row of the destination guide edit list. It fills the line, direction and station name
 * texts from an item view model, and it forwards a long press on the row and a tap on the delete
 * button to that view model. Setters record what changed as bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views tied to them. The two listeners are built once in the constructor and attached on the
 * first full pass. They read whichever view model is current when the event arrives.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.callback.LongClickListener;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideEditRegistrationItemViewModel;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter;

public class ItemDestinationGuideEditRegistrationBindingImpl extends DestinationGuideEditItemBinding implements LongClickListener.LongClickHandler, ClickListener.ClickHandler {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Built once with source id 1 and attached to itemLayout, so long presses on the row reach
   * onLongClicked.
   */
  private final View.OnLongClickListener longClickListener;

  private final ConstraintLayout itemLayout;

  /**
   * Built once with source id 2 and attached to the delete button, so taps reach onClicked.
   */
  private final View.OnClickListener deleteListener;

  /**
   * Bit 0x2 marks a new view model and bit 0x4 a full invalidate. Starting at all ones keeps
   * hasPendingBindings true until the constructor's invalidateAll narrows the flags to 0x4.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps the icon, which has an id but no binding expression, to slot 5 so that mapBindings
    // still collects it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.pridatia.portal.R.id.icon, 5);
  }

  public ItemDestinationGuideEditRegistrationBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots: the root layout at 0, the bound views at 1 to 4 and the id-only icon at 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemDestinationGuideEditRegistrationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 0 observable fields, because the view model's values are read when it is set and are
    // not watched for change.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding marker tag that mapBindings used to locate the view; each bound view
    // below gets the same treatment.
    this.deleteButton.setTag(null);
    this.directionNameText.setTag(null);
    this.lineNameText.setTag(null);
    this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.itemLayout.setTag(null);
    this.stationNameText.setTag(null);
    setRootTag(root);
    this.longClickListener = new LongClickListener(this, 1);
    this.deleteListener = new ClickListener(this, 2);
    // Queues the first pass, which both attaches the listeners and writes the texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier bits collapse into the single full bit. 0x4 passes
        // both masks in executeBindings.
        dirtyFlags = 0x4L;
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
    // Any other id returns false, which tells the caller that the variable does not belong to this
    // layout.
    if (BR.adapter == variableId) {
      setAdapter((DestinationGuideRegistrationAdapter) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((DestinationGuideEditRegistrationItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty because no observable field is registered, so every call returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final boolean onLongClicked(int sourceId, View callbackArg_0) {
    DestinationGuideEditRegistrationItemViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      return viewModel.onLongClick();
    }
    return false;
  }

  @Override
  public final void onClicked(int sourceId, View callbackArg_0) {
    DestinationGuideEditRegistrationItemViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onClickDelete();
    }
  }

  /**
   * Only stores the adapter. No dirty bit is set and no rebind is requested, so executeBindings
   * does not react to it.
   */
  public void setAdapter(DestinationGuideRegistrationAdapter Adapter) {
    this.adapter = Adapter;
  }

  public void setViewModel(DestinationGuideEditRegistrationItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    // Sets bit 0x2 under the same lock that executeBindings uses to read and clear the flags, so a
    // concurrent pass cannot drop it.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags in one locked step means a setter called during this pass
    // leaves a fresh bit for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DestinationGuideEditRegistrationItemViewModel viewModel = this.viewModel;
    String lineNameTextViewModelLineNameTextGet = null;
    String stationNameTextViewModelStationNameTextGet = null;
    String stationNameTextViewModelStationNameTextViewGetResourcesGetStringJpCoPridatiaPortalRStringUnit_station_nameStationNameTextViewModelStationNameTextViewModelStationNameTextGet = null;
    String directionNameTextViewModelDirectionNameTextGet = null;

    // Runs for a new view model (0x2) or a full invalidate (0x4). A null view model leaves all
    // three strings null.
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.lineNameText
          lineNameTextViewModelLineNameTextGet = viewModel.getLineNameText();
          // read viewModel.stationNameText
          stationNameTextViewModelStationNameTextGet = viewModel.getStationNameText();
          // read viewModel.directionNameText
          directionNameTextViewModelDirectionNameTextGet = viewModel.getDirectionNameText();
        }

        // The station text is the unit_station_name resource formatted with the station name. It
        // is computed even when viewModel is null, in which case the format receives a null
        // argument.
        stationNameTextViewModelStationNameTextViewGetResourcesGetStringJpCoPridatiaPortalRStringUnit_station_nameStationNameTextViewModelStationNameTextViewModelStationNameTextGet = stationNameText.getResources().getString(R.string.unit_station_name);
        // read String.format(stationNameText.getResources().getString(@jp.co.pridatia.portal:string/unit_station_name), viewModel.stationNameText)
        stationNameTextViewModelStationNameTextViewGetResourcesGetStringJpCoPridatiaPortalRStringUnit_station_nameStationNameTextViewModelStationNameTextViewModelStationNameTextGet = String.format(stationNameTextViewModelStationNameTextViewGetResourcesGetStringJpCoPridatiaPortalRStringUnit_station_nameStationNameTextViewModelStationNameTextViewModelStationNameTextGet, stationNameTextViewModelStationNameTextGet);
    }
    // Only a full invalidate attaches the listeners. For example, setViewModel after the first
    // pass leaves the flags at 0x2. 0x2 & 0x6 is nonzero, so the texts refresh. 0x2 & 0x4 is zero,
    // so the listeners are left in place.
    if ((dirtyFlags & 0x4L) != 0) {
          this.deleteButton.setOnClickListener(this.deleteListener);
          this.itemLayout.setOnLongClickListener(this.longClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
          TextViewBindingAdapter.setText(this.directionNameText, directionNameTextViewModelDirectionNameTextGet);
          TextViewBindingAdapter.setText(this.lineNameText, lineNameTextViewModelLineNameTextGet);
          TextViewBindingAdapter.setText(this.stationNameText, stationNameTextViewModelStationNameTextViewGetResourcesGetStringJpCoPridatiaPortalRStringUnit_station_nameStationNameTextViewModelStationNameTextViewModelStationNameTextGet);
    }
  }
}
