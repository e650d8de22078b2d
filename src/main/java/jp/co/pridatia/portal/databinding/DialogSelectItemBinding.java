/*
 * Base binding for a selection dialog that exposes a title label, a count label and a radio group
 * of choices, and leaves binding an ItemSelectViewModel to the subclass through the abstract
 * setter.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectViewModel;

public abstract class DialogSelectItemBinding extends ViewDataBinding {
    public final TextView countView;
    public final RadioGroup choiceGroup;
    public final TextView titleView;
    protected ItemSelectViewModel itemSelectViewModel;

    /**
     * Arguments come in the order title, group, count, which differs from the field order, so the
     * two TextViews must be passed in that order.
     */
    protected DialogSelectItemBinding(Object obj, View view, int i, TextView textView, RadioGroup radioGroup, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.choiceGroup = radioGroup;
        this.countView = textView2;
    }

    public abstract void setItemSelectViewModel(ItemSelectViewModel itemSelectViewModel);
}
