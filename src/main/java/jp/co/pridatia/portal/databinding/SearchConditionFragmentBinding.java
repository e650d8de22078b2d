/*
 * Binds the search-condition fragment layout, exposing its RecyclerView and holding a
 * SearchConditionAdapter set through an abstract setter. Nothing in this class attaches the
 * adapter to recyclerView.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionAdapter;

public abstract class SearchConditionFragmentBinding extends ViewDataBinding {
  protected SearchConditionAdapter adapter;

  public final RecyclerView recyclerView;

  protected SearchConditionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(SearchConditionAdapter adapter);

  public SearchConditionAdapter getAdapter() {
    // Returns null until an implementation of setAdapter assigns the field.
    return adapter;
  }

  public static SearchConditionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, container, false) resolves to inflateInternal with
    // fragment_search_condition and the default component, leaving the root unattached to
    // container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchConditionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SearchConditionFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_search_condition, root, attachToRoot, component);
  }
}
