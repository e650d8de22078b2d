/*
 * Binds the header of a search-result detail item. Three text views take strings from the view
 * model, and an attention icon takes its image and visibility from two ObservableBoolean values.
 * Setting the view model or invalidating sets dirty bits; executeBindings then reads the strings,
 * registers listeners on both observables through updateRegistration, and writes only the views
 * whose inputs changed. A later change in either observable reaches onFieldChange, which sets that
 * observable's bit so the next pass updates only the icon. Clicks on the icon go through a
 * ClickListener built with this class as its handler and end in the view model's onClickAttention.
 */
package jp.co.pridatia.portal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class WidgetExpressSearchResultDetailItemHeaderAreaBindingImpl extends ExpressSearchResultDetailItemHeaderAreaBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 alreadyReadAttention changed, 0x2 attentionVisible changed, 0x4 view model set,
     * 0x8 full invalidation. All bits start set, and invalidateAll in the constructor narrows them
     * to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout headerLayout;
    private final TextView headerSectionText;
    private final TextView headerDepartureDateTimeText;
    private final TextView headerTransitCountText;
    // listeners
    private final View.OnClickListener attentionClickListener;

    public WidgetExpressSearchResultDetailItemHeaderAreaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetExpressSearchResultDetailItemHeaderAreaBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings
                ) {
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            );
        this.iconImage.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.headerSectionText = (TextView) bindings[1];
        this.headerSectionText.setTag(null);
        this.headerDepartureDateTimeText = (TextView) bindings[2];
        this.headerDepartureDateTimeText.setTag(null);
        this.headerTransitCountText = (TextView) bindings[3];
        this.headerTransitCountText.setTag(null);
        setRootTag(root);
        // listeners
        this.attentionClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside every mask executeBindings tests (0xc, 0xd, 0xe and 0x8), so one
                // full pass rewrites every view and attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpressSearchResultDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExpressSearchResultDetailItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in 0xc, 0xd and 0xe, so a new view model refreshes the texts and re-registers
            // both observables, but the click listener is not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids match the updateRegistration calls in executeBindings: id 0 for
                // alreadyReadAttention and id 1 for attentionVisible.
                return onChangeAlreadyReadAttention((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAttentionVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlreadyReadAttention(ObservableBoolean AlreadyReadAttention, int fieldId) {
        // Field id 0 is a whole-value change of the ObservableBoolean. Of the view update masks,
        // only 0xd contains bit 0x1, so only the icon drawable is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttentionVisible(ObservableBoolean AttentionVisible, int fieldId) {
        // Bit 0x2 falls only in the 0xe update mask, so a change refreshes the icon's visibility
        // and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressSearchResultDetailItemViewModel viewModel = this.viewModel;

        String headerAreaDepartureDateTimeText = null;
        String headerAreaSectionText = null;
        String headerAreaTransitCountText = null;
        ObservableBoolean alreadyReadAttention = null;
        boolean alreadyReadAttentionGet = false;
        Drawable alreadyReadAttentionDrawable = null;
        ObservableBoolean attentionVisible = null;
        boolean attentionVisibleGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc covers view model or full invalidation; with a null view model all three strings
            // stay null and the text views are cleared.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerAreaDepartureDateTimeText
                        headerAreaDepartureDateTimeText = viewModel.getHeaderAreaDepartureDateTimeText();
                        // read viewModel.headerAreaSectionText
                        headerAreaSectionText = viewModel.getHeaderAreaSectionText();
                        // read viewModel.headerAreaTransitCountText
                        headerAreaTransitCountText = viewModel.getHeaderAreaTransitCountText();
                    }
            }
            // 0xd covers alreadyReadAttention, view model or full invalidation; the observable is
            // fetched again from the current view model each time.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.alreadyReadAttention
                    alreadyReadAttention = viewModel.isAlreadyReadAttention();
                }
                // Registration moves the id 0 listener to this observable, or removes it when the
                // value is null, so changes on a replaced view model's observable stop reaching
                // this binding.
                updateRegistration(0, alreadyReadAttention);


                if (alreadyReadAttention != null) {
                    // read viewModel.alreadyReadAttention.get()
                    alreadyReadAttentionGet = alreadyReadAttention.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(alreadyReadAttentionGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // True selects the read icon. False, which includes a missing view model or
                // observable, selects the unread icon; the drawable is loaded through
                // AppCompatResources with the icon's context.
                alreadyReadAttentionDrawable = (alreadyReadAttentionGet) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.icon_attention_read)
                            : androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.icon_attention_unread);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.attentionVisible
                    attentionVisible = viewModel.isAttentionVisible();
                }
                // Same pattern at id 1 for attentionVisible; without a view model the flag stays
                // false.
                updateRegistration(1, attentionVisible);


                if (attentionVisible != null) {
                    // read viewModel.attentionVisible.get()
                    attentionVisibleGet = attentionVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewKt.setVisibleIf(this.iconImage, attentionVisibleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidation sets the listener; it is a single final object, so it does
            // not need setting again on each view model change.
            this.iconImage.setOnClickListener(this.attentionClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, alreadyReadAttentionDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerSectionText, headerAreaSectionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerDepartureDateTimeText, headerAreaDepartureDateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTransitCountText, headerAreaTransitCountText);
        }
    }
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // The view model is read at click time, so a click after it has been set to null does
        // nothing.
        ExpressSearchResultDetailItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClickAttention();
        }
    }

}
