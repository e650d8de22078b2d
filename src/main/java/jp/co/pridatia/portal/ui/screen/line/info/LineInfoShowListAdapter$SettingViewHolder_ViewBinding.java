/*
 * Wires the three tappable views of the settings row, the how-to link, the register button and the
 * setting button, to the SettingViewHolder's click methods; none of the views is stored on the
 * holder. Each view is kept in a field here so that unbind can detach its listener later.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class LineInfoShowListAdapter$SettingViewHolder_ViewBinding implements Unbinder {
  private LineInfoShowListAdapter.SettingViewHolder target;

  private View howToSettingLinkView;

  private View registerButtonView;

  private View settingButtonView;

  public LineInfoShowListAdapter$SettingViewHolder_ViewBinding(final LineInfoShowListAdapter.SettingViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.how_to_setting_link, "method 'onClickHowToSetting'");
    howToSettingLinkView = view;
    // DebouncingOnClickListener passes a click on to doClick while filtering out rapid repeats, so
    // a double tap does not call the holder's method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHowToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.route_register_button_line_info_list, "method 'onClickRegisterButton'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegisterButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_setting_button_line_info_list, "method 'onClickSettingButton'");
    settingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettingButton();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no holder fields to null, so unbind only clears target and removes the three click
    // listeners.
    target = null;

    howToSettingLinkView.setOnClickListener(null);
    howToSettingLinkView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
  }
}
