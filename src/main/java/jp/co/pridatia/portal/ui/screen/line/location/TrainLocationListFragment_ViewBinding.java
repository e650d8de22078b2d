/*
 * Binds the fragment's list, progress bar, update-time text and instruction header to its fields
 * by id, and nulls them in unbind. Each lookup is required, so a missing id fails at bind time,
 * and a second unbind throws because target is already null.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class TrainLocationListFragment_ViewBinding implements Unbinder {
    private TrainLocationListFragment target;

    public TrainLocationListFragment_ViewBinding(TrainLocationListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_location_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.train_location_list_loading_progressbar, "field 'mProgress'", ProgressBar.class);
        target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.train_location_list_update_time, "field 'mUpdateTime'", TextView.class);
        // Bound as a plain View with no type check, since the fragment only changes its
        // visibility.
        target.mInstructionHeader = Utils.findRequiredView(source, R.id.header_train_location_list_instruction, "field 'mInstructionHeader'");
    }

    @Override
    public void unbind() {
        TrainLocationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgress = null;
        target.mUpdateTime = null;
        target.mInstructionHeader = null;
    }
}
