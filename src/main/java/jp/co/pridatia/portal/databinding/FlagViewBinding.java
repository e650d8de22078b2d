/*
 * Wraps a single root view and takes an expanded flag through an abstract setter; the flag is a
 * boxed Boolean, so null is possible.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagViewBinding extends ViewDataBinding {
  protected Boolean expanded;

  public final View rootView;

  protected FlagViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setExpanded(Boolean expanded);
}
