/*
 * Attaches TIDWebViewFragment's six view fields and four click handlers to views found under the
 * given root, and detaches them in unbind. A view that is both a field and a click target is
 * looked up once and stored in both places. Every lookup is required, so a layout missing any of
 * these ids fails in the constructor. The clicked views are kept here so unbind can clear their
 * listeners, and unbind throws if called a second time.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class TIDWebViewFragment_ViewBinding implements Unbinder {
    private TIDWebViewFragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View lineInfoButtonOpenView;
    private View lineInfoButtonCloseView;
    private View reloadButtonView;
    private View doubleArrowLeftView;

    public TIDWebViewFragment_ViewBinding(final TIDWebViewFragment target, View source) {
        this.target = target;

        View view;
        target.mProgress = Utils.findRequiredView(source, R.id.tid_web_view_progress_bar, "field 'mProgress'");
        target.mInternetError = Utils.findRequiredView(source, R.id.tid_web_view_internet_error_view, "field 'mInternetError'");
        target.mLineInfoButton = Utils.findRequiredView(source, R.id.tid_web_view_line_info_button, "field 'mLineInfoButton'");
        view = Utils.findRequiredView(source, R.id.tid_web_view_line_info_button_open, "field 'mLineInfoButtonOpen' and method 'onClickOpenedLineInfoButton'");
        target.mLineInfoButtonOpen = view;
        lineInfoButtonOpenView = view;
        // Debounced, so rapid repeat taps reach the fragment handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOpenedLineInfoButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.tid_web_view_line_info_button_close, "field 'mLineInfoButtonClose' and method 'onClickClosedLineInfoButton'");
        target.mLineInfoButtonClose = view;
        lineInfoButtonCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClosedLineInfoButton();
            }
        });
        // Checked as a TextView; a view of another type under this id fails here.
        target.mLineInfoMessage = Utils.findRequiredViewAsType(source, R.id.tid_web_view_line_info_message, "field 'mLineInfoMessage'", TextView.class);
        // The reload and double-arrow views are click targets only, with no fragment field.
        view = Utils.findRequiredView(source, R.id.reload_button, "method 'onClickUpdate'");
        reloadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tid_web_view_line_info_button_double_arrow_left, "method 'onClickDoubleArrowIcon'");
        doubleArrowLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDoubleArrowIcon();
            }
        });
    }

    @Override
    public void unbind() {
        TIDWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind reaches the exception above.
        this.target = null;

        target.mProgress = null;
        target.mInternetError = null;
        target.mLineInfoButton = null;
        target.mLineInfoButtonOpen = null;
        target.mLineInfoButtonClose = null;
        target.mLineInfoMessage = null;

        // Listeners are removed so these views no longer call into the fragment.
        lineInfoButtonOpenView.setOnClickListener(null);
        lineInfoButtonOpenView = null;
        lineInfoButtonCloseView.setOnClickListener(null);
        lineInfoButtonCloseView = null;
        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;
        doubleArrowLeftView.setOnClickListener(null);
        doubleArrowLeftView = null;
    }
}
