/*
 * Connects a settings screen layout to a SettingFragmentViewModel. The constructor takes fifteen
 * view slots from the inflated hierarchy and wraps this object in click, switch and radio-group
 * listeners. It then marks everything dirty. When one of the view model's five observables
 * changes, onFieldChange sets its bit in mDirtyFlags, and setViewModel sets a bit of its own.
 * executeBindings takes and clears the flags under the lock, re-reads and re-registers only the
 * observables whose masks match, and then writes into the views. User input comes back through
 * onClicked, onCompoundChecked and onRadioChecked, and each of them forwards to whatever view
 * model is current at event time.
 */
package jp.co.pridatia.portal.databinding;

import jp.co.pridatia.portal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements all three handler interfaces, so one object is the target of every listener wrapper;
 * the integer source id given to each wrapper picks the branch that runs.
 */
public class FragmentSettingBindingImpl extends jp.co.pridatia.portal.databinding.SettingBinding implements jp.co.pridatia.portal.callback.ClickListener.ClickHandler, jp.co.pridatia.portal.callback.CompoundCheckListener.CompoundCheckHandler, jp.co.pridatia.portal.callback.RadioGroupCheckListener.RadioCheckHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no extra id-to-slot mapping
        // to resolve.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    
    /**
     * Each mboundViewN holds slot bindings[N]; slots 6, 7 and 8 are radio buttons handed to the
     * superclass constructor instead.
     */
    private final ScrollView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.LinearLayout mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView2;
    private final android.widget.Switch mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.RadioGroup mboundView5;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mOnClickDayOfWeekSettingListener;
    private final android.view.View.OnClickListener mOnClickHourOfDaySettingListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback5;
    private final android.view.View.OnClickListener mOnClickSettingMethodListener;
    
    
    public FragmentSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of view slots, so the array indexes run from 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed local fields, ids 0 to 4, which matches the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each captured view's tag is cleared, so the layout's binding tag does not stay on the
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RadioGroup) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mOnClickDayOfWeekSettingListener = new jp.co.pridatia.portal.callback.ClickListener(this, 4);
        mOnClickHourOfDaySettingListener = new jp.co.pridatia.portal.callback.ClickListener(this, 5);
        mCallback4 = new jp.co.pridatia.portal.callback.CompoundCheckListener(this, 2);
        mCallback5 = new jp.co.pridatia.portal.callback.RadioGroupCheckListener(this, 3);
        mOnClickSettingMethodListener = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        // Runs last, after every listener field is assigned, because the first executeBindings
        // pass attaches those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only flag 6 (0x40) remains. Every read and
                // write mask in executeBindings includes 0x40, so the next pass still refreshes
                // everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so pending work means only that some local flag is still
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the layout
        // does not use it.
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of all five read masks (0x61, 0x62, 0x64, 0x68, 0x70). A new view model
            // therefore causes every observable to be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. The mapping is
        // 0 textColor, 1 checkedNotificationLevelButton, 2 notificationLevelDescription, 3
        // notificationSwitchChecked and 4 notificationTitle. Each sets bit 1 << id, for example
        // slot 3 sets 0x8, and returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeCheckedLevel((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeLevelDescription((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeNotificationSwitch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeNotificationTitle((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextColor(androidx.databinding.ObservableInt TextColor, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedLevel(androidx.databinding.ObservableInt CheckedLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLevelDescription(androidx.databinding.ObservableInt LevelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationSwitch(androidx.databinding.ObservableBoolean NotificationSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationTitle(androidx.databinding.ObservableInt NotificationTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the same lock the setters use. A change that
        // arrives during the pass sets a fresh bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int TextColorGet = 0;
        androidx.databinding.ObservableInt TextColor = null;
        androidx.databinding.ObservableBoolean NotificationSwitch = null;
        int NotificationTitleGet = 0;
        androidx.databinding.ObservableInt LevelDescription = null;
        androidx.databinding.ObservableInt CheckedLevel = null;
        // The view model is read once into a local, so a concurrent setViewModel cannot mix two
        // models within one pass.
        jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel viewModel = mViewModel;
        boolean NotificationSwitchGet = false;
        int LevelDescriptionGet = 0;
        int CheckedLevelGet = 0;
        androidx.databinding.ObservableInt NotificationTitle = null;

        // 0x7f covers all seven flags, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is textColor (0x1) plus the view-model flag (0x20) plus invalidate-all (0x40).
            // If only the checked level changed, dirtyFlags is 0x2, 0x2 & 0x61 is 0, and text
            // color is neither read nor written.
            if ((dirtyFlags & 0x61L) != 0) {

                    // With no view model, TextColor stays null, so updateRegistration drops any
                    // earlier observer and TextColorGet stays 0.
                    if (viewModel != null) {
                        // read viewModel.textColor
                        TextColor = viewModel.getTextColor();
                    }
                    // Re-registering on each read moves the observer to the observable that is
                    // current now, so later changes to it reach onFieldChange with slot 0.
                    updateRegistration(0, TextColor);


                    if (TextColor != null) {
                        // read viewModel.textColor.get()
                        TextColorGet = TextColor.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationLevelDescription
                        LevelDescription = viewModel.getNotificationLevelDescription();
                    }
                    updateRegistration(2, LevelDescription);


                    if (LevelDescription != null) {
                        // read viewModel.notificationLevelDescription.get()
                        LevelDescriptionGet = LevelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationSwitchChecked
                        NotificationSwitch = viewModel.isNotificationSwitchChecked();
                    }
                    updateRegistration(3, NotificationSwitch);


                    if (NotificationSwitch != null) {
                        // read viewModel.notificationSwitchChecked.get()
                        NotificationSwitchGet = NotificationSwitch.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationTitle
                        NotificationTitle = viewModel.getNotificationTitle();
                    }
                    updateRegistration(4, NotificationTitle);


                    if (NotificationTitle != null) {
                        // read viewModel.notificationTitle.get()
                        NotificationTitleGet = NotificationTitle.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedNotificationLevelButton
                        CheckedLevel = viewModel.getCheckedNotificationLevelButton();
                    }
                    updateRegistration(1, CheckedLevel);


                    if (CheckedLevel != null) {
                        // read viewModel.checkedNotificationLevelButton.get()
                        CheckedLevelGet = CheckedLevel.get();
                    }
            }
        }
        // The same color goes to five text views and to the three radio buttons.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView10.setTextColor(TextColorGet);
            this.mboundView12.setTextColor(TextColorGet);
            this.mboundView14.setTextColor(TextColorGet);
            this.mboundView2.setTextColor(TextColorGet);
            this.mboundView4.setTextColor(TextColorGet);
            this.firstOption.setTextColor(TextColorGet);
            this.secondOption.setTextColor(TextColorGet);
            this.thirdOption.setTextColor(TextColorGet);
        }
        // Listeners are attached only on an invalidate-all pass; setViewModel does not need to
        // re-attach them because each handler reads mViewModel when the event fires.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mOnClickSettingMethodListener);
            // Only the checked-change callback is supplied; the second listener slot is left null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, mCallback4, null);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView5, mCallback5, null);
        }
        // One boolean drives several things: whether the two schedule rows accept clicks, the
        // switch's checked state, and whether the radio buttons are clickable.
        if ((dirtyFlags & 0x68L) != 0) {

            // The adapter sets the click listener and also the view's clickable state from the
            // boolean.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView11, mOnClickDayOfWeekSettingListener, NotificationSwitchGet);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView13, mOnClickHourOfDaySettingListener, NotificationSwitchGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, NotificationSwitchGet);
            this.firstOption.setClickable(NotificationSwitchGet);
            this.secondOption.setClickable(NotificationSwitchGet);
            this.thirdOption.setClickable(NotificationSwitchGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The int overload of setText reads the value as a string resource id, not as a number
            // to display.
            this.mboundView2.setText(NotificationTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                // The value is a view id of one of the radio buttons; the adapter calls check only
                // when it differs from the group's current checked id.
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView5, CheckedLevelGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView9.setText(LevelDescriptionGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // Only ids 1, 4 and 5 reach this method, because ids 2 and 3 belong to the switch and
        // radio-group handlers.
        switch(sourceId) {
            case 1: {

                // localize variables for thread safety
                // viewModel
                jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Events that arrive while no view model is set are dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickSettingMethod();
                }
                break;
            }
            case 4: {

                // localize variables for thread safety
                // viewModel
                jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDayOfWeekSetting();
                }
                break;
            }
            case 5: {

                // localize variables for thread safety
                // viewModel
                jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickHourOfDaySetting();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not consulted, since only the switch listener (id 2) calls this method; the new
     * checked state is forwarded as it is.
     */
    @Override
    public final void onCompoundChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean Checked) {
        // localize variables for thread safety
        // viewModel
        jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickSwitch(Checked);
        }
    }
    /**
     * The argument is the view id of the newly checked button; RadioGroup reports -1 when the
     * selection is cleared, and that value is forwarded unchanged.
     */
    @Override
    public final void onRadioChecked(int sourceId , android.widget.RadioGroup callbackArg_0, int CheckedId) {
        // localize variables for thread safety
        // viewModel
        jp.co.pridatia.portal.ui.screen.setting.SettingFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickRadioButton(CheckedId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textColor
        flag 1 (0x2L): viewModel.checkedNotificationLevelButton
        flag 2 (0x4L): viewModel.notificationLevelDescription
        flag 3 (0x8L): viewModel.notificationSwitchChecked
        flag 4 (0x10L): viewModel.notificationTitle
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
