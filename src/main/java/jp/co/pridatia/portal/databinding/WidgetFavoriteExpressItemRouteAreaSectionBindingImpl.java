/*
 * Binds one route section of a favorite express item to a FavoriteExpressItemViewModel, using the
 * section position to pick each value. Several inputs set bits in dirtyFlags: setPosition,
 * setViewModel, invalidateAll, and changes of two observables, the today-info ObservableInt and
 * the per-section condition ObservableBoolean. executeBindings takes those bits and refreshes only
 * the views whose inputs changed. An icon group is shown only when both its own visible flag and
 * the condition flag hold. Clicks on the caution link return through onClicked to the view model.
 */
package jp.co.pridatia.portal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;
import jp.co.pridatia.portal.util.binding.FlexboxUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class WidgetFavoriteExpressItemRouteAreaSectionBindingImpl extends FavoriteExpressIconBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are placed in the mapped array at 15, 16
     * and 17 so that they can be handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.routeLine, 15);
        sViewsWithIds.put(R.id.expressNameArea, 16);
        sViewsWithIds.put(R.id.expressConditionArea, 17);
    }

    private final ConstraintLayout constraintRoot;
    private final TextView expressNameText;
    private final TextView facilitiesText;
    private final TextView cautionLinkText;
    private final TextView delayTypeText;
    private final TextView delayRemarkText;
    private final TextView trainLocationText;
    private final TextView delayInfoText;

    private final android.view.View.OnClickListener cautionClickListener;
    /**
     * Bits: 1 today-info observable, 2 condition observable, 4 position, 8 view model, 16 full
     * rebind. Bits 32 to 1024 are only ever added to the local copy in executeBindings, to record
     * which icon flags came out true or false.
     */
    private long dirtyFlags = -1L;

    public WidgetFavoriteExpressItemRouteAreaSectionBindingImpl(DataBindingComponent bindingComponent, View view) {
        // There are 18 views in all: indices 0 to 14 are bound views and 15 to 17 are the id-only
        // views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer localPosition = this.mPosition;
        FavoriteExpressItemViewModel viewModel = this.mViewModel;
        int sectionTrainLocationTextVisibility = 0;
        // Mask 30 covers condition, position, view model and full rebind; any of them means the
        // position and icon visibility must be recomputed.
        long positionDirty = dirtyFlags & 30L;

        int sectionPosition;
        if (positionDirty != 0L) {
            // safeUnbox turns a null position into 0, so an unset position reads section 0.
            sectionPosition = ViewDataBinding.safeUnbox(localPosition);
        } else {
            sectionPosition = 0;
        }

        ObservableBoolean observableBoolean = null;
        List<Drawable> sectionExpressEquipmentIcon;
        List<Drawable> sectionExpressServiceIcon;
        int todayInfoVisibility;
        boolean visibleExpressServiceIcon;
        boolean visibleExpressEquipmentIcon;
        boolean visibleExpressSeatIcon;
        String sectionDelayRemark;
        String sectionExpressFacilitiesText;
        String sectionDelayType;
        int sectionExpressCautionLinkVisibility;
        int sectionDelayRemarkVisibility;
        String sectionExpressName;
        int sectionExpressNameVisibility;
        List<Drawable> sectionExpressSeatIcon;
        String sectionDelayInfo;
        int sectionDelayTypeVisibility;
        String sectionTrainLocationText;
        if ((dirtyFlags & 31L) != 0L) {

            // Mask 28 (position, view model, full rebind) gates the section texts and icons. When
            // only an observable changed, the nulls from the else branch are never written,
            // because the same mask guards the writes below. With mask 28 set and no view model,
            // the nulls are written.
            if ((dirtyFlags & 28L) != 0L && viewModel != null) {
                sectionExpressEquipmentIcon = viewModel.getSectionExpressEquipmentIcon(sectionPosition);
                sectionExpressServiceIcon = viewModel.getSectionExpressServiceIcon(sectionPosition);
                sectionDelayRemark = viewModel.getSectionDelayRemark(sectionPosition);
                sectionTrainLocationTextVisibility = viewModel.getSectionTrainLocationTextVisibility(sectionPosition);
                sectionExpressFacilitiesText = viewModel.getSectionExpressFacilitiesText(sectionPosition);
                sectionDelayType = viewModel.getSectionDelayType(sectionPosition);
                sectionExpressCautionLinkVisibility = viewModel.getSectionExpressCautionLinkVisibility(sectionPosition);
                sectionDelayRemarkVisibility = viewModel.getSectionDelayRemarkVisibility(sectionPosition);
                sectionExpressName = viewModel.getSectionExpressName(sectionPosition);
                sectionExpressNameVisibility = viewModel.getSectionExpressNameVisibility(sectionPosition);
                sectionExpressSeatIcon = viewModel.getSectionExpressSeatIcon(sectionPosition);
                sectionDelayInfo = viewModel.getSectionDelayInfo(sectionPosition);
                sectionDelayTypeVisibility = viewModel.getSectionDelayTypeVisibility(sectionPosition);
                sectionTrainLocationText = viewModel.getSectionTrainLocationText(sectionPosition);
            } else {
                sectionExpressEquipmentIcon = null;
                sectionExpressServiceIcon = null;
                sectionDelayRemark = null;
                sectionExpressFacilitiesText = null;
                sectionDelayType = null;
                sectionExpressName = null;
                sectionExpressSeatIcon = null;
                sectionDelayInfo = null;
                sectionTrainLocationText = null;
                sectionTrainLocationTextVisibility = 0;
                sectionExpressCautionLinkVisibility = 0;
                sectionDelayRemarkVisibility = 0;
                sectionExpressNameVisibility = 0;
                sectionDelayTypeVisibility = 0;
            }

            if ((dirtyFlags & 25L) != 0L) {
                ObservableInt observableInt;
                if (viewModel != null) {
                    // Mask 25 covers the today-info observable, view model and full rebind. The
                    // ObservableInt is fetched again on each pass, so a new view model's
                    // observable replaces the old one.
                    observableInt = viewModel.getTodayInfoVisibility();
                } else {
                    observableInt = null;
                }
                // Registers under local id 0, so a later change of this observable reaches
                // onFieldChange index 0 and sets bit 1; passing null drops the earlier
                // registration.
                updateRegistration(0, observableInt);

                if (observableInt != null) {
                    todayInfoVisibility = observableInt.get();
                } else {
                    todayInfoVisibility = 0;
                }
            } else {
                todayInfoVisibility = 0;
            }

            if (positionDirty != 0L) {
                if (viewModel != null) {
                    visibleExpressServiceIcon = viewModel.isVisibleExpressServiceIcon(sectionPosition);
                    visibleExpressEquipmentIcon = viewModel.isVisibleExpressEquipmentIcon(sectionPosition);
                    visibleExpressSeatIcon = viewModel.isVisibleExpressSeatIcon(sectionPosition);
                } else {
                    visibleExpressServiceIcon = false;
                    visibleExpressEquipmentIcon = false;
                    visibleExpressSeatIcon = false;
                }

                if (positionDirty != 0L) {
                    // Each icon flag sets exactly one bit of its pair: 64 or 32 for service, 256
                    // or 128 for equipment, 1024 or 512 for seat.
                    if (visibleExpressServiceIcon) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if ((dirtyFlags & 30L) != 0L) {
                    if (visibleExpressEquipmentIcon) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                if ((dirtyFlags & 30L) != 0L) {
                    if (visibleExpressSeatIcon) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
            } else {
                visibleExpressServiceIcon = false;
                visibleExpressEquipmentIcon = false;
                visibleExpressSeatIcon = false;
            }
        } else {
            sectionExpressEquipmentIcon = null;
            sectionExpressServiceIcon = null;
            sectionDelayRemark = null;
            sectionExpressFacilitiesText = null;
            sectionDelayType = null;
            sectionExpressName = null;
            sectionExpressSeatIcon = null;
            sectionDelayInfo = null;
            sectionTrainLocationText = null;
            todayInfoVisibility = 0;
            visibleExpressServiceIcon = false;
            visibleExpressEquipmentIcon = false;
            visibleExpressSeatIcon = false;
            sectionExpressCautionLinkVisibility = 0;
            sectionDelayRemarkVisibility = 0;
            sectionExpressNameVisibility = 0;
            sectionDelayTypeVisibility = 0;
        }

        boolean conditionVisible;
        // Mask 1344 is 64 + 256 + 1024, the three visible bits. The condition observable is
        // therefore read and registered only when at least one icon group could be shown;
        // otherwise conditionVisible stays false.
        if ((dirtyFlags & 1344L) != 0L) {
            List<ObservableBoolean> observableBooleans;

            if (viewModel != null) {
                observableBooleans = viewModel.isConditionVisible();
            } else {
                observableBooleans = null;
            }

            // The section's ObservableBoolean is taken by position from the view model's list;
            // getFromList gives null when the list lacks that index, which ends with
            // conditionVisible false.
            ObservableBoolean condition = observableBooleans != null
                    ? ViewDataBinding.getFromList(observableBooleans, sectionPosition) : observableBoolean;
            // Registered under local id 1; its changes come back as bit 2, which lies inside mask
            // 30 and re-runs this visibility logic.
            updateRegistration(1, condition);

            if (condition != null) {
                conditionVisible = condition.get();
            } else {
                conditionVisible = false;
            }
        } else {
            conditionVisible = false;
        }

        long visibilityDirty = dirtyFlags & 30L;
        boolean serviceIconVisible;
        boolean equipmentIconVisible;
        // Each group is shown only when its own flag and the condition are both true. Example:
        // with service true, equipment false, seat true and condition true, stops and duration are
        // shown, tags and time are hidden, and conditions and price are shown. With condition
        // false, all three groups are hidden.
        if (visibilityDirty != 0L) {
            if (visibleExpressServiceIcon) {
                serviceIconVisible = conditionVisible;
            } else {
                serviceIconVisible = false;
            }
            equipmentIconVisible = visibleExpressEquipmentIcon ? conditionVisible : false;
            // from here on conditionVisible tells whether the seat icons are shown
            if (!visibleExpressSeatIcon) {
                conditionVisible = false;
            }
        } else {
            conditionVisible = false;
            serviceIconVisible = false;
            equipmentIconVisible = false;
        }

        if ((dirtyFlags & 28L) != 0L) {
            // Texts, per-view visibilities and the three icon lists are written only under mask
            // 28, so a change of either observable leaves them untouched.
            FlexboxUtils.setIcons(tagsLayout, sectionExpressEquipmentIcon);
            TextViewBindingAdapter.setText(expressNameText, sectionExpressName);
            expressNameText.setVisibility(sectionExpressNameVisibility);
            TextViewBindingAdapter.setText(facilitiesText, sectionExpressFacilitiesText);
            cautionLinkText.setVisibility(sectionExpressCautionLinkVisibility);
            TextViewBindingAdapter.setText(delayTypeText, sectionDelayType);
            delayTypeText.setVisibility(sectionDelayTypeVisibility);
            TextViewBindingAdapter.setText(delayRemarkText, sectionDelayRemark);
            delayRemarkText.setVisibility(sectionDelayRemarkVisibility);
            TextViewBindingAdapter.setText(trainLocationText, sectionTrainLocationText);
            trainLocationText.setVisibility(sectionTrainLocationTextVisibility);
            TextViewBindingAdapter.setText(delayInfoText, sectionDelayInfo);
            FlexboxUtils.setIcons(conditionsLayout, sectionExpressSeatIcon);
            FlexboxUtils.setIcons(stopsLayout, sectionExpressServiceIcon);
        }


        if (visibilityDirty != 0L) {
            // Each icon layout shares its visibility with one text: tags with time, conditions
            // with price, and stops with duration.
            ViewKt.setVisibleIf(tagsLayout, equipmentIconVisible);
            ViewKt.setVisibleIf(timeText, equipmentIconVisible);
            ViewKt.setVisibleIf(conditionsLayout, conditionVisible);
            ViewKt.setVisibleIf(priceText, conditionVisible);
            ViewKt.setVisibleIf(stopsLayout, serviceIconVisible);
            ViewKt.setVisibleIf(durationText, serviceIconVisible);
        }

        if ((dirtyFlags & 25L) != 0L) {
            // The today-info value drives both the departure layout and the facilities text;
            // facilitiesText gets its text under mask 28 but its visibility only here.
            this.departureLayout.setVisibility(todayInfoVisibility);
            this.facilitiesText.setVisibility(todayInfoVisibility);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // The listener never changes, so it is attached only on a full rebind (bit 16).
            this.cautionLinkText.setOnClickListener(this.cautionClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16. Because 16 lies inside masks 28, 25 and 30, a full rebind
            // refreshes texts, today-info and icon visibility. It is also the only bit that
            // attaches the click listener.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Local id 0 is the today-info ObservableInt and id 1 is the condition ObservableBoolean,
        // matching the updateRegistration calls in executeBindings; other ids are ignored.
        if (index == 0) {
            return onChangeViewModelTodayInfoVisible((ObservableInt) object, fieldId);
        }
        if (index != 1) {
            return false;
        }
        return onChangeViewModelConditionVisible((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only position and viewModel; any other id returns false.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((FavoriteExpressItemViewModel) variable);
        } else {
            return false;
        }

        return true;
    }

    private WidgetFavoriteExpressItemRouteAreaSectionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The 2 is the number of observable registrations. The array entries are handed
        // positionally to the FavoriteExpressIconBinding constructor, so their order fixes which
        // superclass field receives each view; entries 15 to 17 are the id-only views.
        super(bindingComponent,
                view,
                2,

                (FlexboxLayout) objs[11],
                (TextView) objs[10],
                (ConstraintLayout) objs[17],
                (LinearLayout) objs[3],
                (LinearLayout) objs[16],
                (FrameLayout) objs[15],
                (FlexboxLayout) objs[9],
                (TextView) objs[8],
                (FlexboxLayout) objs[13],
                (TextView) objs[12]);
        tagsLayout.setTag(null);
        timeText.setTag(null);
        departureLayout.setTag(null);
        constraintRoot = (ConstraintLayout) objs[0];
        constraintRoot.setTag(null);
        expressNameText = (TextView) objs[1];
        expressNameText.setTag(null);
        facilitiesText = (TextView) objs[14];
        facilitiesText.setTag(null);
        cautionLinkText = (TextView) objs[2];
        cautionLinkText.setTag(null);
        delayTypeText = (TextView) objs[4];
        delayTypeText.setTag(null);
        delayRemarkText = (TextView) objs[5];
        delayRemarkText.setTag(null);
        trainLocationText = (TextView) objs[6];
        trainLocationText.setTag(null);
        delayInfoText = (TextView) objs[7];
        delayInfoText.setTag(null);
        conditionsLayout.setTag(null);
        priceText.setTag(null);
        stopsLayout.setTag(null);
        durationText.setTag(null);
        setRootTag(view);
        // Built with this binding as handler and id 1; onClicked does not check the id.
        cautionClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClicked(int i, View view) {
        FavoriteExpressItemViewModel viewModel;
        boolean position = false;
        viewModel = mViewModel;
        position = viewModel != null;
        if (position) {
            viewModel.onClickExpressCautionLink();
        }
    }

    @Override
    public void setPosition(Integer integer) {
        mPosition = integer;
        synchronized (this) {
            // Bit 4 falls in masks 28 and 30, so a new position refreshes the section texts, icons
            // and icon visibility but not today-info.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FavoriteExpressItemViewModel itemViewModel) {
        this.mViewModel = itemViewModel;
        synchronized (this) {
            // Bit 8 falls in masks 28, 25 and 30, so a new view model refreshes every group except
            // the click listener.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelConditionVisible(ObservableBoolean observableField, int fieldId) {
        // fieldId 0 reports a change of the observable's value; bit 2 re-runs only the visibility
        // logic.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTodayInfoVisible(ObservableInt observableInt, int fieldId) {
        // Bit 1 lies only in masks 25 and 31, so this change re-reads today-info and updates just
        // its two views.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
