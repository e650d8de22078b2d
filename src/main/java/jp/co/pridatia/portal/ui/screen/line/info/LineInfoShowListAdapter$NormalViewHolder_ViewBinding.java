/*
 * Fills a NormalViewHolder's icon and text fields from the normal row layout on construction and
 * clears them on unbind, throwing if either id is missing from the inflated view.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class LineInfoShowListAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private LineInfoShowListAdapter.NormalViewHolder target;

  public LineInfoShowListAdapter$NormalViewHolder_ViewBinding(LineInfoShowListAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.row_normal_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.row_normal_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    LineInfoShowListAdapter.NormalViewHolder target = this.target;
    // Only the first unbind succeeds, since target is nulled just below; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
