/*
 * Base binding for a settings screen with three radio options and a SettingFragmentViewModel,
 * which a subclass sets through setViewModel and callers read back with getViewModel.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel;

public abstract class SettingBinding extends ViewDataBinding {
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final RadioButton thirdOption;
    protected SettingFragmentViewModel mViewModel;

    /**
     * The buttons map in argument order to the first, second and third option.
     */
    protected SettingBinding(Object obj, View view, int i, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        super(obj, view, i);
        this.firstOption = radioButton;
        this.secondOption = radioButton2;
        this.thirdOption = radioButton3;
    }

    public abstract void setViewModel(SettingFragmentViewModel settingFragmentViewModel);

    /**
     * Returns null until mViewModel is assigned.
     */
    public SettingFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
