/*
 * Binds one section of an express-notification item, chosen by an integer position, to a row made
 * of name, caution-link, delay and location texts plus three flexbox icon groups. Each icon group
 * shares its visibility with one text. setPosition, setViewModel and invalidateAll each set their
 * own dirty bit and request a rebind. executeBindings takes and clears the bits under the lock;
 * any bit makes it query the view model at the unboxed position and write every value into the
 * views. The caution link's click listener is attached only on a full rebind, and its handler
 * reads the model at click time.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;
import jp.co.pridatia.portal.util.binding.FlexboxUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class WidgetExpressNotificationItemRouteAreaSectionBindingImpl extends WidgetExpressNotificationItemRouteAreaSectionBinding
        implements ClickListener.ClickHandler {

    // Views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView13;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;

    // Handlers
    private final View.OnClickListener mCallback;

    // View ID Sparse Array
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding tag go to slots 14 to 17 of the 18-slot array. The
     * constructor passes slots 14, 15, 16 and 17 to the base class as badgeFrame, arrivalLayout,
     * departureLayout and contentLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.routeLine, 14);
        sViewsWithIds.put(R.id.expressNameArea, 15);
        sViewsWithIds.put(R.id.expressInfoArea, 16);
        sViewsWithIds.put(R.id.expressConditionArea, 17);
    }

    // 0x1: position changed, 0x2: model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    //====================================
    // Constructor
    //====================================
    public WidgetExpressNotificationItemRouteAreaSectionBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Eighteen slots: 0 to 13 are tagged bound views, and 14 to 17 come from sViewsWithIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        18,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private WidgetExpressNotificationItemRouteAreaSectionBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                           final Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, slot 10 becomes tagsLayout and slot 9 becomes timeText.
        super(
                bindingComponent,
                root,
                0,
                (FlexboxLayout) bindings[10],
                (TextView) bindings[9],
                (ConstraintLayout) bindings[17],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[15],
                (FrameLayout) bindings[14],
                (FlexboxLayout) bindings[8],
                (TextView) bindings[7],
                (FlexboxLayout) bindings[12],
                (TextView) bindings[11]
        );
        // Views
        this.tagsLayout.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.stopsLayout.setTag(null);
        this.priceText.setTag(null);
        this.departureLayout.setTag(null);
        this.durationText.setTag(null);
        // setting root
        setRootTag(root);
        // Handlers
        this.mCallback = new ClickListener(this, 1);
        // rebind!
        invalidateAll();
    }

    //====================================
    // ViewDataBinding
    //====================================
    @Override
    protected void executeBindings() {
        // local variables
        final long dirtyFlags;
        // Taking and clearing under the lock means bits set by a setter while this runs stay for
        // the next pass.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0L; }

        java.lang.Integer position = mPosition;
        ExpressNotificationItemViewModel model = mViewModel;
        // These defaults apply when no model is set: null texts and icon lists, false visibility
        // flags, and visibility ints of 0, which equals View.VISIBLE.
        boolean visibleExpressEquipmentIcon = false;
        boolean visibleExpressSeatIcon = false;
        List<Drawable> sectionExpressServiceIcon = null;
        java.lang.String sectionDelayRemark = null;
        java.lang.String sectionDelayType = null;
        int sectionExpressCautionLinkVisibility = 0;
        int sectionDelayRemarkVisibility = 0;
        int sectionDelayTypeVisibility = 0;
        java.lang.String sectionExpressFacilitiesText = null;
        List<Drawable> sectionExpressEquipmentIcon = null;
        int sectionTrainLocationTextVisibility = 0;
        java.lang.String sectionExpressName = null;
        java.lang.String sectionTrainLocationText = null;
        int sectionExpressNameVisibility = 0;
        java.lang.String sectionDelayInfo = null;
        boolean visibleExpressServiceIcon = false;
        List<Drawable> sectionExpressSeatIcon = null;
        // Any of the three bits refreshes everything, because every getter depends on both the
        // position and the model. For example, setPosition(2) sets bit 0x1, and every getter is
        // read again for index 2.
        if ((dirtyFlags & 7L) != 0L) {
            // read safeUnbox(position)
            int androidxDatabindingViewDataBindingSafeUnboxPosition = ViewDataBinding.safeUnbox(position);
            // A null model skips all reads and leaves the defaults above.
            if (model != null) {
                sectionExpressEquipmentIcon = model.getSectionExpressEquipmentIcon(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionExpressServiceIcon = model.getSectionExpressServiceIcon(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionDelayRemark = model.getSectionDelayRemark(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionTrainLocationTextVisibility = model.getSectionTrainLocationTextVisibility(androidxDatabindingViewDataBindingSafeUnboxPosition);
                visibleExpressServiceIcon = model.isVisibleExpressServiceIcon(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionExpressFacilitiesText = model.getSectionExpressFacilitiesText(androidxDatabindingViewDataBindingSafeUnboxPosition);
                visibleExpressEquipmentIcon = model.isVisibleExpressEquipmentIcon(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionDelayType = model.getSectionDelayType(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionExpressCautionLinkVisibility = model.getSectionExpressCautionLinkVisibility(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionDelayRemarkVisibility = model.getSectionDelayRemarkVisibility(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionExpressName = model.getSectionExpressName(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionExpressNameVisibility = model.getSectionExpressNameVisibility(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionExpressSeatIcon = model.getSectionExpressSeatIcon(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionDelayInfo = model.getSectionDelayInfo(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionDelayTypeVisibility = model.getSectionDelayTypeVisibility(androidxDatabindingViewDataBindingSafeUnboxPosition);
                visibleExpressSeatIcon = model.isVisibleExpressSeatIcon(androidxDatabindingViewDataBindingSafeUnboxPosition);
                sectionTrainLocationText = model.getSectionTrainLocationText(androidxDatabindingViewDataBindingSafeUnboxPosition);
            }
        }
        // batch finished
        if ((dirtyFlags & 7L) != 0L) {
            // Icon groups are filled from the model's drawable lists. Each group and its paired
            // text are then shown or hidden by the same flag: tagsLayout and timeText by the
            // equipment flag, stopsLayout and priceText by the seat flag, and conditionsLayout and
            // durationText by the service flag.
            FlexboxUtils.setIcons(this.tagsLayout, sectionExpressEquipmentIcon);
            ViewKt.setVisibleIf(this.tagsLayout, visibleExpressEquipmentIcon);
            ViewKt.setVisibleIf(this.timeText, visibleExpressEquipmentIcon);
            TextViewBindingAdapter.setText(this.mboundView1, sectionExpressName);
            this.mboundView1.setVisibility(sectionExpressNameVisibility);
            TextViewBindingAdapter.setText(this.mboundView13, sectionExpressFacilitiesText);
            // Only visibility is bound for mboundView2; it is the caution link whose click
            // listener is set below.
            this.mboundView2.setVisibility(sectionExpressCautionLinkVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, sectionDelayType);
            this.mboundView3.setVisibility(sectionDelayTypeVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, sectionDelayRemark);
            this.mboundView4.setVisibility(sectionDelayRemarkVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, sectionTrainLocationText);
            this.mboundView5.setVisibility(sectionTrainLocationTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, sectionDelayInfo);
            FlexboxUtils.setIcons(this.stopsLayout, sectionExpressSeatIcon);
            ViewKt.setVisibleIf(this.stopsLayout, visibleExpressSeatIcon);
            ViewKt.setVisibleIf(this.priceText, visibleExpressSeatIcon);
            FlexboxUtils.setIcons(this.conditionsLayout, sectionExpressServiceIcon);
            ViewKt.setVisibleIf(this.conditionsLayout, visibleExpressServiceIcon);
            ViewKt.setVisibleIf(this.durationText, visibleExpressServiceIcon);
        }
        // Attached only on a full rebind (bit 0x4), so data changes alone do not register the
        // listener again.
        if ((dirtyFlags & 4L) != 0) {
            this.mboundView2.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any of the three bits is still waiting for executeBindings.
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags. Since 0x4 alone passes the mask 7, this also refreshes all data.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            // BR.viewModel must stay equal to the id used by setViewModel, and BR.position to the
            // id used by setPosition.
            setViewModel((ExpressNotificationItemViewModel) variable);
        }
        else  {
            // Only position and viewModel are accepted; any other id returns false so the caller
            // knows the value was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    //====================================
    // Callbacks
    //====================================
    @Override
    public final void onClicked(final int index, final View view) {
        // The click index is ignored because this binding has only one click callback; with no
        // model set, the tap is dropped.
        final ExpressNotificationItemViewModel model = mViewModel;
        if (model != null) {
            model.onClickExpressCautionLink()   ;
        }
    }

    //====================================
    // Dirty Handlers
    //====================================
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    //====================================
    // Setter
    //====================================
    @Override
    public void setPosition(final Integer position) {
        // Null is accepted and reads as section 0 through safeUnbox.
        this.mPosition = position;
        // ORed so bits for other pending changes stay set.
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final ExpressNotificationItemViewModel model) {
        this.mViewModel = model;
        // Bit 0x2 marks a model change rather than a position change, but both lead to the same
        // full data refresh.
        synchronized(this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
