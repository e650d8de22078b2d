/*
 * Binds an UpdateTimeViewHolder's update time text and its how-to-use link, forwards taps on the
 * link to onClickHowToUseLink through a debouncing listener, and in unbind clears both fields and
 * detaches that listener.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class LineInfoShowListAdapter$UpdateTimeViewHolder_ViewBinding implements Unbinder {
  private LineInfoShowListAdapter.UpdateTimeViewHolder target;

  private View howToUseLinkView;

  public LineInfoShowListAdapter$UpdateTimeViewHolder_ViewBinding(final LineInfoShowListAdapter.UpdateTimeViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time_line_info_list, "field 'updateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.how_to_use_link_line_info_list, "field 'howToUseLink' and method 'onClickHowToUseLink'");
    // The link is fetched once as a plain View for the listener and then cast to TextView for the
    // field, so a view of the wrong type fails here with the field named.
    target.howToUseLink = Utils.castView(view, R.id.how_to_use_link_line_info_list, "field 'howToUseLink'", TextView.class);
    howToUseLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHowToUseLink();
      }
    });
  }

  @Override
  public void unbind() {
    LineInfoShowListAdapter.UpdateTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateTime = null;
    target.howToUseLink = null;

    // The listener is removed through the separately stored view because the holder's own field
    // was just nulled.
    howToUseLinkView.setOnClickListener(null);
    howToUseLinkView = null;
  }
}
