/*
 * Binds one destination guide registration row to its item view model. The constructor maps five
 * views, clears the tags of the bound ones and schedules a full pass. setViewModel marks bit 0x2
 * and requests a rebind, and executeBindings copies three strings from the model into the three
 * text views. The adapter variable is stored but not read here, and no observable fields are
 * tracked, so model changes show only after setViewModel or invalidateAll.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationItemViewModel;

public class ItemDestinationGuideRegistrationBindingImpl extends DestinationGuideRegistrationItemBinding {
  /**
   * There are no included layouts, so mapBindings resolves every view in this row directly.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The icon is the only view found by id rather than by tag. It lands in slot 4 and is handed
    // to the base class but never bound here.
    sViewsWithIds.put(R.id.icon, 4);
  }
  // views
  private final ConstraintLayout rootLayout;

  public ItemDestinationGuideRegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five is the size of the bindings array: slot 0 is the root ConstraintLayout and slots 1 to 4
    // are the views passed to the base class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemDestinationGuideRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero is the count of observable local fields, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.stationText.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so it replaces the all-ones starting value with the single
    // full-rebind bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 alone already falls inside the 0x6 mask in
        // executeBindings, so every bound text is refreshed.
        mDirtyFlags = 0x4L;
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
      setAdapter((DestinationGuideRegistrationAdapter) variable);
    }
    // viewModel
    else if (BR.viewModel == variableId) {
      setViewModel((DestinationGuideRegistrationItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(DestinationGuideRegistrationAdapter adapter) {
    // Only stores the adapter: no dirty bit is set and no rebind is requested.
    this.adapter = adapter;
  }
  public void setViewModel(DestinationGuideRegistrationItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 marks a new view model; together with the 0x4 full-rebind bit it makes up the 0x6
      // mask tested in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings()  {
    long dirtyFlags = 0;
    // Reading and clearing under the lock means a setViewModel arriving during this pass sets a
    // fresh bit and gets its own pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String stringFormatResourcesGetStringStationTextStationName = null;
    String viewModelLineNameTextGet = null;
    String viewModelStationNameTextGet = null;
    String viewModelDirectionNameTextGet = null;
    DestinationGuideRegistrationItemViewModel viewModel = this.viewModel;

    // For example, after setViewModel alone dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so the model
    // is read. With dirtyFlags 0 nothing is read or written.
    if ((dirtyFlags & 0x6L) != 0) {

        // A null model leaves all three strings null, and the format call below still runs with
        // that null argument.
        if (viewModel != null) {
            // read viewModel.lineNameText
            viewModelLineNameTextGet = viewModel.getLineNameText();
            // read viewModel.stationNameText
            viewModelStationNameTextGet = viewModel.getStationNameText();
            // read viewModel.directionNameText
            viewModelDirectionNameTextGet = viewModel.getDirectionNameText();
        }


        // read String.format(@string/unit_station_name, viewModel.stationNameText)
        stringFormatResourcesGetStringStationTextStationName = String.format(stationText.getResources().getString(R.string.unit_station_name), viewModelStationNameTextGet);
    }
    // Texts are written only after every value is computed: nameText gets the direction name,
    // timeText the line name and stationText the formatted station name.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, viewModelDirectionNameTextGet);
      TextViewBindingAdapter.setText(this.timeText, viewModelLineNameTextGet);
      TextViewBindingAdapter.setText(this.stationText, stringFormatResourcesGetStringStationTextStationName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
