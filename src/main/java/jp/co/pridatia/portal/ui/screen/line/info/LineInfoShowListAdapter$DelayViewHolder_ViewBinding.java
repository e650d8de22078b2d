/*
 * Looks up every view a DelayViewHolder needs from the inflated delay/stop row and assigns each to
 * the holder's fields, then nulls all of those fields in unbind. The four row containers are
 * fetched as plain View because the adapter only toggles their visibility, while the matching text
 * views and icons are typed so text, colors and images can be set on them. Any id absent from the
 * layout makes construction throw, with the quoted field name in the message.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class LineInfoShowListAdapter$DelayViewHolder_ViewBinding implements Unbinder {
  private LineInfoShowListAdapter.DelayViewHolder target;

  public LineInfoShowListAdapter$DelayViewHolder_ViewBinding(LineInfoShowListAdapter.DelayViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.row_delay_stop_icon, "field 'icon'", ImageView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.row_delay_stop_text, "field 'condition'", TextView.class);
    target.sectionRow = Utils.findRequiredView(source, R.id.row_delay_stop_section, "field 'sectionRow'");
    target.expectedTimeRow = Utils.findRequiredView(source, R.id.row_delay_stop_expected_time, "field 'expectedTimeRow'");
    target.otherTransportRow = Utils.findRequiredView(source, R.id.row_delay_stop_other_transport, "field 'otherTransportRow'");
    target.causeRow = Utils.findRequiredView(source, R.id.row_delay_stop_cause, "field 'causeRow'");
    target.sectionText = Utils.findRequiredViewAsType(source, R.id.row_delay_stop_section_text, "field 'sectionText'", TextView.class);
    target.expectedTimeText = Utils.findRequiredViewAsType(source, R.id.row_delay_stop_expected_time_text, "field 'expectedTimeText'", TextView.class);
    target.otherTransportText = Utils.findRequiredViewAsType(source, R.id.row_delay_stop_other_transport_text, "field 'otherTransportText'", TextView.class);
    target.causeText = Utils.findRequiredViewAsType(source, R.id.row_delay_stop_cause_text, "field 'causeText'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.row_delay_stop_arrow_icon, "field 'arrowIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LineInfoShowListAdapter.DelayViewHolder target = this.target;
    // A second unbind call throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the two lists must be kept in
    // step when a view is added or removed.
    target.icon = null;
    target.condition = null;
    target.sectionRow = null;
    target.expectedTimeRow = null;
    target.otherTransportRow = null;
    target.causeRow = null;
    target.sectionText = null;
    target.expectedTimeText = null;
    target.otherTransportText = null;
    target.causeText = null;
    target.arrowIcon = null;
  }
}
