/*
 * Connects RegisteredLineInfoShowFragment's progress bar, list, empty view and register-button
 * click to views found under the given root, and undoes all of it in unbind. The constructor fills
 * the fragment's fields and keeps the button so unbind can detach its listener. unbind may run
 * only once, since a second call finds the target already cleared and throws.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class RegisteredLineInfoShowFragment_ViewBinding implements Unbinder {
    private RegisteredLineInfoShowFragment target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View registerButtonView;

    public RegisteredLineInfoShowFragment_ViewBinding(final RegisteredLineInfoShowFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout without one of these ids fails here rather than
        // leaving a null field.
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.registered_line_info_show_fragment_loading_progressbar, "field 'mProgress'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.registered_line_info_show_fragment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        view = Utils.findRequiredView(source, R.id.registered_line_info_show_register_button, "method 'onClickRegisterButton'");
        registerButtonView = view;
        // DebouncingOnClickListener drops further clicks until its debounce resets, so a quick
        // double tap calls onClickRegisterButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegisterButton();
            }
        });
    }

    @Override
    public void unbind() {
        RegisteredLineInfoShowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;

        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
    }
}
