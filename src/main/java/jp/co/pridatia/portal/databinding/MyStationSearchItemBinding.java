/*
 * Holds the root LinearLayout of a station search list item and a protected slot for its item view
 * model. The constructor stores the root once, and this class itself neither assigns nor exposes
 * the view model.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchItemViewModel;

public abstract class MyStationSearchItemBinding extends ViewDataBinding {
  public final LinearLayout stationSearchItemRoot;

  protected MyStationSearchItemViewModel mViewModel;

  protected MyStationSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout stationSearchItemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stationSearchItemRoot = stationSearchItemRoot;
  }
}
