/*
 * Binds the views of one line-info row to the holder's fields and routes long presses on both
 * container views to the holder's onLongClick, then undoes all of it in unbind. The constructor
 * looks up each view by id in the row's root view and stores it on the target. It also keeps the
 * two containers in its own fields so their listeners can still be removed after the target's
 * fields are cleared. Bindings can be cleared only once.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class TrainLocationListAdapter$LineInfoItemViewHolder_ViewBinding implements Unbinder {
    private TrainLocationListAdapter.LineInfoItemViewHolder target;

    /**
     * Kept only so unbind can detach the long-click listener from the location container, because
     * target.trainLocationContainer is nulled before the listeners are removed.
     */
    private View view7f0902b3;

    private View view7f0902b2;

    public TrainLocationListAdapter$LineInfoItemViewHolder_ViewBinding(TrainLocationListAdapter.LineInfoItemViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once, naming the field and method in its message, if the row
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.train_location_list_item_train_location_container, "field 'trainLocationContainer' and method 'onLongClick'");
        target.trainLocationContainer = view;
        view7f0902b3 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns the holder's result (true), so the long press is consumed.
                return target.onLongClick();
            }
        });
        target.routeName = Utils.findRequiredViewAsType(source, R.id.train_location_list_item_route_name, "field 'routeName'", TextView.class);
        target.delayTime = Utils.findRequiredViewAsType(source, R.id.train_location_list_item_delay_time, "field 'delayTime'", TextView.class);
        target.section = Utils.findRequiredViewAsType(source, R.id.train_location_list_item_section, "field 'section'", TextView.class);
        view = Utils.findRequiredView(source, R.id.train_location_list_item_train_info_container, "field 'trainInfoContainer' and method 'onLongClick'");
        target.trainInfoContainer = view;
        view7f0902b2 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
        target.icon = Utils.findRequiredViewAsType(source, R.id.train_location_list_item_condition_icon, "field 'icon'", ImageView.class);
        target.condition = Utils.findRequiredViewAsType(source, R.id.train_location_list_item_condition_text, "field 'condition'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainLocationListAdapter.LineInfoItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trainLocationContainer = null;
        target.routeName = null;
        target.delayTime = null;
        target.section = null;
        target.trainInfoContainer = null;
        target.icon = null;
        target.condition = null;

        // Listeners are detached through the saved references, since the holder's own fields were
        // nulled just above.
        view7f0902b3.setOnLongClickListener(null);
        view7f0902b3 = null;
        view7f0902b2.setOnLongClickListener(null);
        view7f0902b2 = null;
    }
}
