/*
 * Connects a BlueBackgroundHeaderViewHolder to its title TextView when constructed and detaches it
 * again in unbind; the lookup throws, naming the field, if the inflated layout has no view with
 * that id.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class LineInfoShowListAdapter$BlueBackgroundHeaderViewHolder_ViewBinding implements Unbinder {
  private LineInfoShowListAdapter.BlueBackgroundHeaderViewHolder target;

  public LineInfoShowListAdapter$BlueBackgroundHeaderViewHolder_ViewBinding(LineInfoShowListAdapter.BlueBackgroundHeaderViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.blue_background_header_title, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    LineInfoShowListAdapter.BlueBackgroundHeaderViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
