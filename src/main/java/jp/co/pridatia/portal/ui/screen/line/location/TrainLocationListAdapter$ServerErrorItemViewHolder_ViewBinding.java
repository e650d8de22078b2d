/*
 * Binds the server-error row's single text view to the holder's text field and clears it in
 * unbind; a second unbind throws because target is already null.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class TrainLocationListAdapter$ServerErrorItemViewHolder_ViewBinding implements Unbinder {
    private TrainLocationListAdapter.ServerErrorItemViewHolder target;

    public TrainLocationListAdapter$ServerErrorItemViewHolder_ViewBinding(TrainLocationListAdapter.ServerErrorItemViewHolder target, View source) {
        this.target = target;

        // A missing id fails here, before the holder constructor calls setText on this field.
        target.text = Utils.findRequiredViewAsType(source, R.id.row_server_error_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainLocationListAdapter.ServerErrorItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
