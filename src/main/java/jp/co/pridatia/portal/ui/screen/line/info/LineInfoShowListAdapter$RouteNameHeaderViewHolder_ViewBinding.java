/*
 * Binds a RouteNameHeaderViewHolder's line name text and location icon, and routes taps on the
 * icon to the holder's onClickLineLocationIcon through a debouncing listener. The icon view is
 * also kept in this object, so unbind can still remove its click listener after the holder's own
 * field has been nulled.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class LineInfoShowListAdapter$RouteNameHeaderViewHolder_ViewBinding implements Unbinder {
  private LineInfoShowListAdapter.RouteNameHeaderViewHolder target;

  private View lineLocationIconView;

  public LineInfoShowListAdapter$RouteNameHeaderViewHolder_ViewBinding(final LineInfoShowListAdapter.RouteNameHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.lineName = Utils.findRequiredViewAsType(source, R.id.lineName, "field 'lineName'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.lineLocationIcon, "field 'lineLocationIcon' and method 'onClickLineLocationIcon'");
    target.lineLocationIcon = view;
    lineLocationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLineLocationIcon();
      }
    });
  }

  @Override
  public void unbind() {
    LineInfoShowListAdapter.RouteNameHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineName = null;
    target.lineLocationIcon = null;

    lineLocationIconView.setOnClickListener(null);
    lineLocationIconView = null;
  }
}
