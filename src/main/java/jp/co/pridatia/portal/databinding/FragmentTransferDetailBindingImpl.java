/*
 * Binds the route detail layout to a TransferDetailViewModel and a RouteDetailAdapter. View model
 * values become texts, colors, a yen fare and the visibility of icons and areas, and the adapter
 * is set on the route RecyclerView. Setters and the LiveData observer only OR a bit into
 * mDirtyFlags under the instance lock and then ask for a rebind. executeBindings later takes and
 * clears those bits and runs only the blocks their masks select: 0x1 is a change of the
 * already-read LiveData, 0x2 the adapter, 0x4 the view model and 0x8 a full invalidate. Clicks
 * come back through ClickListener ids into onClicked, which forwards them to the view model when
 * one is set.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.transfer.detail.RouteDetailAdapter;
import jp.co.pridatia.portal.ui.screen.transfer.detail.TransferDetailViewModel;

public class FragmentTransferDetailBindingImpl extends TransferDetailBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding of their own. mapBindings puts them in slots 15 to
        // 18, after slots 0 to 14, which is why 19 slots are mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 15);
        sViewsWithIds.put(R.id.linearLayout, 16);
        sViewsWithIds.put(R.id.transportInfo, 17);
        sViewsWithIds.put(R.id.spacer, 18);
    }
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView transitCountText;
    @NonNull
    private final ConstraintLayout serviceInfoArea;
    @NonNull
    private final TextView updateTimeText;
    @NonNull
    private final RecyclerView routeRecyclerView;
    @NonNull
    private final ImageView fastIcon;
    @NonNull
    private final ImageView cheapIcon;
    @NonNull
    private final ImageView easyIcon;
    @NonNull
    private final TextView necessaryMinuteText;
    /**
     * Each listener carries a fixed id that onClicked switches on. They are created once in the
     * constructor and attached to views only on a full invalidate.
     */
    @NonNull
    private final View.OnClickListener detourRouteClickListener;
    @NonNull
    private final View.OnClickListener attentionClickListener;
    @NonNull
    private final View.OnClickListener fareClickListener;
    @NonNull
    private final View.OnClickListener detourButtonClickListener;

    public FragmentTransferDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTransferDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData registered
        // under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[1]
            , (Space) bindings[18]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[6]
            );
        // The layout tags were needed only by mapBindings to find these views, so they are cleared
        // here and on each field below.
        this.iconImage.setTag(null);
        this.routeFrame.setTag(null);
        this.departureText.setTag(null);
        this.arrivalText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.transitCountText = (TextView) bindings[10];
        this.transitCountText.setTag(null);
        this.serviceInfoArea = (ConstraintLayout) bindings[11];
        this.serviceInfoArea.setTag(null);
        this.updateTimeText = (TextView) bindings[12];
        this.updateTimeText.setTag(null);
        this.routeRecyclerView = (RecyclerView) bindings[14];
        this.routeRecyclerView.setTag(null);
        this.fastIcon = (ImageView) bindings[2];
        this.fastIcon.setTag(null);
        this.cheapIcon = (ImageView) bindings[3];
        this.cheapIcon.setTag(null);
        this.easyIcon = (ImageView) bindings[4];
        this.easyIcon.setTag(null);
        this.necessaryMinuteText = (TextView) bindings[8];
        this.necessaryMinuteText.setTag(null);
        this.durationText.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // The id decides the action in onClicked: 1 and 2 both call onClickAttention, 3 calls
        // onClickFareText and 4 calls onClickDetourRouteButton. So fareClickListener, set on
        // statusIcon, leads to onClickAttention.
        detourRouteClickListener = new ClickListener(this, 4);
        attentionClickListener = new ClickListener(this, 2);
        fareClickListener = new ClickListener(this, 1);
        detourButtonClickListener = new ClickListener(this, 3);
        // Sets the full-invalidate bit, so the first executeBindings attaches the listeners and
        // spacing and applies every value.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone passes all four masks used in
            // executeBindings (0xd, 0x8, 0xc and 0xa), so pending partial bits need not be kept.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters and executeBindings use, so a bit set on
            // another thread is seen here.
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the already-read LiveData registered in executeBindings; any other id
        // is not observed and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAlreadyReadAttention((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlreadyReadAttention(LiveData<Boolean> alreadyReadAttention, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Marking only 0x1 makes the next pass
        // redo just the two icon visibilities under mask 0xd, leaving the texts and the adapter
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell the variable does not belong to
        // this layout.
        if (BR.routeDetailAdapter == variableId) {
            setRouteDetailAdapter((RouteDetailAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TransferDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteDetailAdapter(@Nullable RouteDetailAdapter routeDetailAdapter) {
        this.mRouteDetailAdapter = routeDetailAdapter;
        // Bit 0x2 passes only mask 0xa, so a new adapter is set on the RecyclerView without
        // re-reading the view model.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.routeDetailAdapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TransferDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 passes masks 0xd and 0xc, so every view model value is re-read and the
            // LiveData registration moves to the new view model's LiveData. Mask 0xa is not hit,
            // so the adapter stays as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so bits set by a setter during this pass are
            // handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: false, 0 or null.
        String transitCountTextJavaLangStringFormatTransitCountTextGetResourcesGetStringRString = null;
        boolean viewModelIsFast = false;
        boolean viewModelShowFare = false;
        boolean viewModelIsCheap = false;
        RouteDetailAdapter routeDetailAdapter = mRouteDetailAdapter;
        int viewModelTextColor = 0;
        boolean viewModelIsEasy = false;
        int viewModelDefaultFare = 0;
        Date viewModelUpdateTime = null;
        TransferDetailViewModel viewModel = mViewModel;
        int viewModelBackGround = 0;
        String routeDetailDurationTextJavaLangStringFormatRouteDetailDurationTextGetResourcesGetStringRStringViewModelRouteNo = null;
        boolean viewModelHasDetourRoute = false;
        int viewModelTransferCount = 0;
        int viewModelNecessaryMinute = 0;
        String viewModelRouteNo = null;
        boolean viewModelHasDetailFare = false;
        boolean viewModelHasServiceInfo = false;
        boolean viewModelIsAttentionVisible = false;
        boolean viewModelIsAlreadyReadAttentionNot = false;
        LiveData<Boolean> viewModelIsAlreadyReadAttention1 = null;
        Boolean viewModelIsAlreadyReadAttentionViewDataBindingSafeUnboxViewModelIsAlreadyReadAttention1GetValue = null;

        // Mask 0xd covers a LiveData change, a new view model or a full invalidate, and all three
        // need the already-read value.
        if ((dirtyFlags & 0xdL) != 0) {
                // Mask 0xc leaves out 0x1, so a LiveData change alone skips the plain getters. For
                // example, dirtyFlags 0x1 gives 0x1 & 0xc = 0, so this block is skipped.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isEasy
                        viewModelIsEasy = viewModel.isEasy();
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.getTextColor();
                        // read viewModel.transferCount
                        viewModelTransferCount = viewModel.getTransferCount();
                        // read viewModel.backGround
                        viewModelBackGround = viewModel.getBackGround();
                        // read viewModel.hasDetourRoute
                        viewModelHasDetourRoute = viewModel.getHasDetourRoute();
                        // read viewModel.isCheap
                        viewModelIsCheap = viewModel.isCheap();
                        // read viewModel.showFare
                        viewModelShowFare = viewModel.isShowFare();
                        // read viewModel.necessaryMinute
                        viewModelNecessaryMinute = viewModel.getNecessaryMinute();
                        // read viewModel.isFast
                        viewModelIsFast = viewModel.isFast();
                        // read viewModel.hasDetailFare
                        viewModelHasDetailFare = viewModel.getHasDetailFare();
                        // read viewModel.defaultFare
                        viewModelDefaultFare = viewModel.getDefaultFare();
                        // read viewModel.updateTime
                        viewModelUpdateTime = viewModel.getUpdateTime();
                        // read viewModel.routeNo
                        viewModelRouteNo = viewModel.getRouteNo();
                        // read viewModel.hasServiceInfo
                        viewModelHasServiceInfo = viewModel.getHasServiceInfo();
                        // read viewModel.attentionVisible
                        viewModelIsAttentionVisible = viewModel.isAttentionVisible();
                    }

                    // read String.format(transitCountText.getResources().getString(R.string.transfer_transfer_count), viewModel.transferCount)
                    transitCountTextJavaLangStringFormatTransitCountTextGetResourcesGetStringRString = String.format(transitCountText.getResources().getString(R.string.transfer_transfer_count), viewModelTransferCount);
                    // read String.format(durationText.getResources().getString(R.string.transfer_route_name), viewModel.routeNo)
                    routeDetailDurationTextJavaLangStringFormatRouteDetailDurationTextGetResourcesGetStringRStringViewModelRouteNo = String.format(durationText.getResources().getString(R.string.transfer_route_name), viewModelRouteNo);
                }

                // Read outside the 0xc block so that a LiveData-only change still reaches the
                // current LiveData object.
                if (viewModel != null) {
                    // read viewModel.isAlreadyReadAttention
                    viewModelIsAlreadyReadAttention1 = viewModel.isAlreadyReadAttention();
                }
                // Registers this LiveData under local field 0, replacing any earlier one, so its
                // later changes call onFieldChange. Passing null drops the observation.
                updateLiveDataRegistration(0, viewModelIsAlreadyReadAttention1);

                // A null LiveData or a null value leaves the Boolean null. safeUnbox then gives
                // false, so statusIcon is told to show while iconImage receives null.
                if (viewModelIsAlreadyReadAttention1 != null) {
                    // read viewModel.isAlreadyReadAttention.getValue()
                    viewModelIsAlreadyReadAttentionViewDataBindingSafeUnboxViewModelIsAlreadyReadAttention1GetValue = viewModelIsAlreadyReadAttention1.getValue();
                }

                // read !ViewDataBinding.safeUnbox(viewModel.isAlreadyReadAttention.getValue())
                viewModelIsAlreadyReadAttentionNot = !ViewDataBinding.safeUnbox(viewModelIsAlreadyReadAttentionViewDataBindingSafeUnboxViewModelIsAlreadyReadAttention1GetValue);
        }
        // Only a full invalidate wires the fixed listeners and the RecyclerView spacing, so they
        // are set once rather than on every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconImage.setOnClickListener(attentionClickListener);
            this.departureText.setOnClickListener(detourRouteClickListener);
            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.addSpacing(this.routeRecyclerView, true);
            this.statusIcon.setOnClickListener(fareClickListener);
        }
        // Uses the same mask as the read block above, so both icons follow the latest already-read
        // value: iconImage takes the value and statusIcon its negation.
        if ((dirtyFlags & 0xdL) != 0) {
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.iconImage, viewModelIsAlreadyReadAttentionViewDataBindingSafeUnboxViewModelIsAlreadyReadAttention1GetValue);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.statusIcon, viewModelIsAlreadyReadAttentionNot);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.routeFrame, viewModelIsAttentionVisible);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.departureText, viewModelHasDetourRoute);
            this.arrivalText.setTextColor(viewModelTextColor);
            // The int from getBackGround is turned into a ColorDrawable by convertColorToDrawable
            // before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.arrivalText, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackGround));
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.arrivalText, viewModelShowFare);
            jp.co.pridatia.portal.util.binding.TextViewKt.setStrikeThrough(this.arrivalText, viewModelHasDetailFare);
            jp.co.pridatia.portal.util.binding.TextViewKt.setYenText(this.arrivalText, viewModelDefaultFare);
            // Attaches the listener and sets clickability from hasDetailFare, so the fare text
            // reacts to taps only when a detailed fare exists.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.arrivalText, detourButtonClickListener, viewModelHasDetailFare);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transitCountText, transitCountTextJavaLangStringFormatTransitCountTextGetResourcesGetStringRString);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.serviceInfoArea, viewModelHasServiceInfo);
            jp.co.pridatia.portal.util.binding.TextViewKt.setUpdateTimeText(this.updateTimeText, viewModelUpdateTime);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.fastIcon, viewModelIsFast);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.cheapIcon, viewModelIsCheap);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.easyIcon, viewModelIsEasy);
            jp.co.pridatia.portal.util.binding.TextViewKt.setDurationText(this.necessaryMinuteText, viewModelNecessaryMinute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, routeDetailDurationTextJavaLangStringFormatRouteDetailDurationTextGetResourcesGetStringRStringViewModelRouteNo);
        }
        // Mask 0xa is an adapter change or a full invalidate; a null adapter is passed through
        // unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            this.routeRecyclerView.setAdapter(routeDetailAdapter);
        }
    }
    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel at click time and does nothing when it is null, so clicks
        // before setViewModel have no effect.
        switch(sourceId) {
            case 1: {
                TransferDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickAttention();
                }
                break;
            }
            case 2: {
                TransferDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickAttention();
                }
                break;
            }
            case 3: {
                TransferDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickFareText();
                }
                break;
            }
            case 4: {
                TransferDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDetourRouteButton();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set. invalidateAll in the constructor overwrites it with 0x8, so this
     * value matters only before that call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
