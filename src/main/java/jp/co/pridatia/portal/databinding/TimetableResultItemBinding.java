/*
 * Base binding for one timetable result row that holds only a TimetableResultItemViewModel field
 * and passes its constructor arguments unchanged to ViewDataBinding.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.timetable.result.adapter.TimetableResultItemViewModel;

public abstract class TimetableResultItemBinding extends ViewDataBinding {
    protected TimetableResultItemViewModel mViewModel;

    protected TimetableResultItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
