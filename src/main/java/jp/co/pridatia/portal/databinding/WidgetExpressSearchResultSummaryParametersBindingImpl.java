/*
 * Binds an ExpressSearchResultSummaryHeaderViewModel to the summary header views. setViewModel and
 * changes to the alreadyReadAttention observable set bits in mDirtyFlags, and requestRebind later
 * runs executeBindings. executeBindings reads the model, points observation slot 0 at its current
 * observable, and then sets the texts, visibility, flexbox contents and attention drawable. A
 * click on the attention icon goes through a ClickListener created with id 1 to onClicked, which
 * forwards it to the model. All reads and writes of mDirtyFlags happen under a lock on this
 * binding.
 */
package jp.co.pridatia.portal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultSummaryHeaderViewModel;
import jp.co.pridatia.portal.util.binding.FlexboxUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

/**
 * Binds the search summary of the express search result: the section between the two stations,
 * the boarding date, the attention icon, and the ticked train types and condition icons. Dirty bits: 0x1
 * alreadyReadAttention, 0x2 viewModel, 0x4 full rebind.
 */
public class WidgetExpressSearchResultSummaryParametersBindingImpl extends ExpressSearchResultSummaryBinding implements ClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings is given no included layouts and no id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener attentionClickListener;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the first pass. The
     * constructor's invalidateAll then narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public WidgetExpressSearchResultSummaryParametersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots are mapped, and the private constructor reads indices 0 through 9 from the
        // result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WidgetExpressSearchResultSummaryParametersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0 is alreadyReadAttention.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (FlexboxLayout) bindings[5]
            , (FlexboxLayout) bindings[6]
            , (Group) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            );
        // Slot 0 is the root layout. Slots 1 to 9 go to the superclass in order, and the tags are
        // cleared only after the superclass has stored them.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.secondIcon.setTag(null);
        this.detailView.setTag(null);
        this.closeIcon.setTag(null);
        this.parameterLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.parameterGroup.setTag(null);
        this.titleView.setTag(null);
        this.thirdIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.attentionClickListener = new ClickListener(this, 1);
        // Called last, so the first pass finds every view and attentionClickListener already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in every mask in executeBindings, so it refreshes all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the leftover bits of the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ExpressSearchResultSummaryHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExpressSearchResultSummaryHeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks 0x6 and 0x7, so a new model refreshes every view but leaves
            // the click listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever registered with an ObservableBoolean, in executeBindings, so
                // this cast matches it.
                return onChangeAlreadyReadAttention((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlreadyReadAttention(ObservableBoolean AlreadyReadAttention, int fieldId) {
        // Only field id 0, a change to the whole observable, marks dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A bit set by another thread during this
            // pass stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressSearchResultSummaryHeaderViewModel viewModel = this.viewModel;

        String sectionText = null;
        String boardingDate = null;
        boolean attentionVisible = false;
        boolean searchConditionGroupVisible = false;
        List<String> trainList = null;
        List<Drawable> iconList = null;
        ObservableBoolean alreadyReadAttention = null;
        boolean alreadyReadAttentionGet = false;
        Drawable alreadyReadAttentionDrawable = null;

        // The texts and lists are not observed; they refresh only on a new view model or a full
        // rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // The departure and arrival names are the two format arguments of
                // R.string.favorite_express_section, resolved through the title view's resources.
                sectionText = titleView.getResources().getString(R.string.favorite_express_section, viewModel.getDepartureStationName(), viewModel.getArrivalStationName());
                boardingDate = viewModel.getBoardingDate();
                attentionVisible = viewModel.isAttentionVisible();
                searchConditionGroupVisible = viewModel.isVisibleSearchConditionGroup();
                trainList = viewModel.getTrainList();
                iconList = viewModel.getIconList();
            }
        }
        // Example: if only the observable changed, the flags are 0x1. Then 0x6 misses and 0x7
        // matches, so only the attention drawable is read again. The observable is still fetched
        // from the view model here.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                alreadyReadAttention = viewModel.isAlreadyReadAttention();
            }
            // Re-points slot 0 at the current observable so its changes reach onFieldChange
            // case 0.
            updateRegistration(0, alreadyReadAttention);
            if (alreadyReadAttention != null) {
                alreadyReadAttentionGet = alreadyReadAttention.get();
            }
            // A null observable reads as false and shows the unread icon.
            alreadyReadAttentionDrawable = (alreadyReadAttentionGet) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), R.drawable.icon_attention_read)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), R.drawable.icon_attention_unread);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconView.setOnClickListener(this.attentionClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model, both texts are set to null, both visibility flags are false
            // and both lists are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, boardingDate);
            ViewKt.setVisibleIf(this.iconView, attentionVisible);
            ViewKt.setVisibleIf(this.parameterGroup, searchConditionGroupVisible);
            FlexboxUtils.setTexts(this.tagLayout, trainList);
            FlexboxUtils.setIcons(this.parameterLayout, iconList);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs under the same mask that computed the drawable, so the icon always shows
            // the value just read.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, alreadyReadAttentionDrawable);
        }
    }
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Reads the view model at click time; when none is set, the click does nothing.
        ExpressSearchResultSummaryHeaderViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClickAttention();
        }
    }
}
