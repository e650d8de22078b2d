/*
 * Binds the line information detail layout to an image pager adapter and a view model with twelve
 * LiveData values; the layout holds an image pager, condition, cause and detail texts, an update
 * time and a loading overlay. Each LiveData is watched in its own local slot, 0 to 11. A LiveData
 * change, a setter or invalidateAll only sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears the bits under the lock and re-reads a LiveData only when its
 * own bit, the view model bit or the full bit is set. Four click listeners route back through
 * onClicked to view model methods.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

public class FragmentLineInfoDetailBindingImpl extends LineInfoDetailBaseBinding implements jp.co.pridatia.portal.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views looked up by resource id rather than by tag; each id is given a binding slot from 16
     * to 21, which the constructor passes on to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frame1, 16);
        sViewsWithIds.put(R.id.pageIndicator, 17);
        sViewsWithIds.put(R.id.frame2, 18);
        sViewsWithIds.put(R.id.frame3, 19);
        sViewsWithIds.put(R.id.frame4, 20);
        sViewsWithIds.put(R.id.frame5, 21);
    }

    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views written only by this class, held in fields here; each suffix is the view's slot in the
     * bindings array from mapBindings.
     */
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final jp.co.pridatia.portal.ui.widget.LoadingLayout mboundView15;
    private final android.widget.ImageView mboundView8;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mOnClickShareInfo;
    /**
     * Each listener carries the source id that onClicked switches on: 1 registered line, 2 line
     * location, 3 share info, 4 detail link.
     */
    private final android.view.View.OnClickListener mOnClickRegisteredLine;
    private final android.view.View.OnClickListener mOnClickDetailLink;
    private final android.view.View.OnClickListener mOnClickLineLocation;

    public FragmentLineInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 22 slots, indices 0 to 21, the highest being frame5 at 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentLineInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 12 matches the twelve LiveData slots, 0 to 11, that
        // executeBindings registers; the fourteen views that follow fill the base class's view
        // fields.
        super(bindingComponent, root, 12
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (com.viewpagerindicator.CirclePageIndicator) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used by mapBindings to find views are cleared once the views are held; setRootTag
        // then marks the root so the binding can be found from it.
        this.frameTop.setTag(null);
        this.imagePager.setTag(null);
        this.titleText.setTag(null);
        this.lineNameText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (jp.co.pridatia.portal.ui.widget.LoadingLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pageIndicatorBlock.setTag(null);
        this.topPageDateText.setTag(null);
        this.topPageActiveFrame.setTag(null);
        this.updateTimeText.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickShareInfo = new jp.co.pridatia.portal.callback.ClickListener(this, 3);
        mOnClickRegisteredLine = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        mOnClickDetailLink = new jp.co.pridatia.portal.callback.ClickListener(this, 4);
        mOnClickLineLocation = new jp.co.pridatia.portal.callback.ClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with the full bit 0x4000 and requests
        // the first rebind, in which listeners are attached and every LiveData is read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4000 alone still reaches every block, because each
                // mask tested in executeBindings includes it.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit, from a setter, a LiveData change or invalidateAll, is
            // still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.adapter and BR.viewModel are the variable ids for adapter and viewModel. Any other id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.adapter == variableId) {
            // A null value passes the cast, so it clears mAdapter and, on the next pass, the
            // pager's adapter.
            setAdapter((jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailImagePagerAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailImagePagerAdapter Adapter) {
        // Sets bit 0x1000, which only the pager adapter check (mask 0x5000) tests; 0x6fff leaves
        // it out, so a new adapter alone re-reads no LiveData.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailViewModel ViewModel) {
        // Sets bit 0x2000, which every LiveData mask includes, so the next pass fetches and
        // re-registers all twelve LiveData from the new view model; a null view model unregisters
        // all twelve slots and sends nulls to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n's handler sets bit 1 << n; slot 8, lineName, sets 0x100. An unknown slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSection((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConditionTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelConditionText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
            case 4 :
                return onChangeViewModelMultiOtherTransportLinkVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelConditionIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelLineLocationButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSingleOtherTransportLinkVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelLineName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelUpdateTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDetail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCause((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSection(LiveData<String> ViewModelSection, int fieldId) {
        // LiveData changes arrive with fieldId 0; this handler and those after it differ only in
        // the bit they set, and returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConditionTextColor(LiveData<Integer> ViewModelConditionTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConditionText(LiveData<Integer> ViewModelConditionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(LiveData<LoadingLayout.LoadingState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMultiOtherTransportLinkVisibility(LiveData<Integer> ViewModelMultiOtherTransportLinkVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConditionIcon(LiveData<Integer> ViewModelConditionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineLocationButtonVisible(LiveData<Boolean> ViewModelLineLocationButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSingleOtherTransportLinkVisibility(LiveData<Integer> ViewModelSingleOtherTransportLinkVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineName(LiveData<String> ViewModelLineName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateTime(LiveData<String> ViewModelUpdateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(LiveData<String> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCause(LiveData<String> ViewModelCause, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a LiveData change or setter arriving during
        // this pass sets fresh bits and is applied in the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so a setter that runs mid-pass takes effect in the
        // next pass.
        jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailImagePagerAdapter adapter = mAdapter;
        jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSection = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelConditionTextColor = null;
        java.lang.String viewModelSectionD = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelConditionText = null;
        java.lang.Integer viewModelConditionTextColorD = null;
        androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> viewModelLoadingState = null;
        java.lang.Integer viewModelConditionTextD = null;
        jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState viewModelLoadingStateD = null;
        int viewModelMultiOtherTransportLinkVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMultiOtherTransportLinkVisibility = null;
        java.lang.Integer viewModelMultiOtherTransportLinkVisibilityD = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelConditionIcon = null;
        java.lang.Integer viewModelConditionIconD = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLineLocationButtonVisible = null;
        java.lang.Boolean viewModelLineLocationButtonVisibleD = null;
        int viewModelSingleOtherTransportLinkVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSingleOtherTransportLinkVisibility = null;
        java.lang.Integer viewModelSingleOtherTransportLinkVisibilityD = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLineName = null;
        java.lang.String viewModelLineNameD = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUpdateTime = null;
        java.lang.String viewModelUpdateTimeD = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDetail = null;
        java.lang.String viewModelDetailD = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCause = null;
        java.lang.String viewModelCauseD = null;

        // 0x6fff is all twelve LiveData bits plus the view model and full bits, leaving out only
        // the adapter bit; a pass triggered by setAdapter alone skips every read below.
        if ((dirtyFlags & 0x6fffL) != 0) {


                // Each block re-reads one LiveData when its own bit, 0x2000 or 0x4000 is set. For
                // example, a section change sets 0x1: 0x1 & 0x6001 is non-zero, so this block
                // runs, while 0x1 & 0x6002 is zero and the text color block is skipped.
                if ((dirtyFlags & 0x6001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.section
                            viewModelSection = viewModel.getSection();
                        }
                        // Moves slot 0 to whatever LiveData was fetched; null unregisters it, and
                        // the value passed on to the views stays null.
                        updateLiveDataRegistration(0, viewModelSection);


                        if (viewModelSection != null) {
                            // read viewModel.section.getValue()
                            viewModelSectionD = viewModelSection.getValue();
                        }
                }
                if ((dirtyFlags & 0x6002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.conditionTextColor
                            viewModelConditionTextColor = viewModel.getConditionTextColor();
                        }
                        updateLiveDataRegistration(1, viewModelConditionTextColor);


                        if (viewModelConditionTextColor != null) {
                            // read viewModel.conditionTextColor.getValue()
                            viewModelConditionTextColorD = viewModelConditionTextColor.getValue();
                        }
                }
                if ((dirtyFlags & 0x6004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.conditionText
                            viewModelConditionText = viewModel.getConditionText();
                        }
                        updateLiveDataRegistration(2, viewModelConditionText);


                        if (viewModelConditionText != null) {
                            // read viewModel.conditionText.getValue()
                            viewModelConditionTextD = viewModelConditionText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingState
                            viewModelLoadingState = viewModel.getLoadingState();
                        }
                        updateLiveDataRegistration(3, viewModelLoadingState);


                        if (viewModelLoadingState != null) {
                            // read viewModel.loadingState.getValue()
                            viewModelLoadingStateD = viewModelLoadingState.getValue();
                        }
                }
                // Unlike the other reads, this value is unboxed with safeUnbox, which gives 0 for
                // null; 0 is View.VISIBLE, so when the view model or LiveData is null the page
                // indicator block is made visible.
                if ((dirtyFlags & 0x6010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.multiOtherTransportLinkVisibility
                            viewModelMultiOtherTransportLinkVisibility = viewModel.getMultiOtherTransportLinkVisibility();
                        }
                        updateLiveDataRegistration(4, viewModelMultiOtherTransportLinkVisibility);


                        if (viewModelMultiOtherTransportLinkVisibility != null) {
                            // read viewModel.multiOtherTransportLinkVisibility.getValue()
                            viewModelMultiOtherTransportLinkVisibilityD = viewModelMultiOtherTransportLinkVisibility.getValue();
                        }


                        // read safeUnbox(viewModel.multiOtherTransportLinkVisibility.getValue())
                        viewModelMultiOtherTransportLinkVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMultiOtherTransportLinkVisibilityD);
                }
                if ((dirtyFlags & 0x6020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.conditionIcon
                            viewModelConditionIcon = viewModel.getConditionIcon();
                        }
                        updateLiveDataRegistration(5, viewModelConditionIcon);


                        if (viewModelConditionIcon != null) {
                            // read viewModel.conditionIcon.getValue()
                            viewModelConditionIconD = viewModelConditionIcon.getValue();
                        }
                }
                if ((dirtyFlags & 0x6040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lineLocationButtonVisible
                            viewModelLineLocationButtonVisible = viewModel.isLineLocationButtonVisible();
                        }
                        updateLiveDataRegistration(6, viewModelLineLocationButtonVisible);


                        if (viewModelLineLocationButtonVisible != null) {
                            // read viewModel.lineLocationButtonVisible.getValue()
                            viewModelLineLocationButtonVisibleD = viewModelLineLocationButtonVisible.getValue();
                        }
                }
                // Same unboxing as the multi-link block; a null value here gives 0, View.VISIBLE,
                // for mboundView13.
                if ((dirtyFlags & 0x6080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.singleOtherTransportLinkVisibility
                            viewModelSingleOtherTransportLinkVisibility = viewModel.getSingleOtherTransportLinkVisibility();
                        }
                        updateLiveDataRegistration(7, viewModelSingleOtherTransportLinkVisibility);


                        if (viewModelSingleOtherTransportLinkVisibility != null) {
                            // read viewModel.singleOtherTransportLinkVisibility.getValue()
                            viewModelSingleOtherTransportLinkVisibilityD = viewModelSingleOtherTransportLinkVisibility.getValue();
                        }


                        // read safeUnbox(viewModel.singleOtherTransportLinkVisibility.getValue())
                        viewModelSingleOtherTransportLinkVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSingleOtherTransportLinkVisibilityD);
                }
                if ((dirtyFlags & 0x6100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lineName
                            viewModelLineName = viewModel.getLineName();
                        }
                        updateLiveDataRegistration(8, viewModelLineName);


                        if (viewModelLineName != null) {
                            // read viewModel.lineName.getValue()
                            viewModelLineNameD = viewModelLineName.getValue();
                        }
                }
                if ((dirtyFlags & 0x6200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.updateTime
                            viewModelUpdateTime = viewModel.getUpdateTime();
                        }
                        updateLiveDataRegistration(9, viewModelUpdateTime);


                        if (viewModelUpdateTime != null) {
                            // read viewModel.updateTime.getValue()
                            viewModelUpdateTimeD = viewModelUpdateTime.getValue();
                        }
                }
                if ((dirtyFlags & 0x6400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.detail
                            viewModelDetail = viewModel.getDetail();
                        }
                        updateLiveDataRegistration(10, viewModelDetail);


                        if (viewModelDetail != null) {
                            // read viewModel.detail.getValue()
                            viewModelDetailD = viewModelDetail.getValue();
                        }
                }
                if ((dirtyFlags & 0x6800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cause
                            viewModelCause = viewModel.getCause();
                        }
                        updateLiveDataRegistration(11, viewModelCause);


                        if (viewModelCause != null) {
                            // read viewModel.cause.getValue()
                            viewModelCauseD = viewModelCause.getValue();
                        }
                }
        }
        // Mask 0x5000 is the adapter bit and the full bit; a new view model alone does not reset
        // the pager's adapter.
        if ((dirtyFlags & 0x5000L) != 0) {

            this.imagePager.setAdapter(adapter);
        }
        // Only the full bit attaches the click listeners, so they are set in the first pass and
        // after each invalidateAll, not on data changes.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.titleText.setOnClickListener(mOnClickLineLocation);
            this.mboundView13.setOnClickListener(mOnClickDetailLink);
            this.topPageDateText.setOnClickListener(mOnClickRegisteredLine);
            this.topPageActiveFrame.setOnClickListener(mOnClickShareInfo);
        }
        // titleText is both the line location click target and the view whose visibility follows
        // lineLocationButtonVisible.
        if ((dirtyFlags & 0x6040L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.titleText, viewModelLineLocationButtonVisibleD);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineNameText, viewModelLineNameD);
        }
        // mboundView10 takes its text from section here and its color from conditionTextColor
        // below, each under its own bit, so one can change without the other.
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSectionD);
        }
        // One color value drives two views, mboundView10 and mboundView9, so a color change
        // updates both while their texts stay as they are.
        if ((dirtyFlags & 0x6002L) != 0) {

            jp.co.pridatia.portal.util.binding.TextViewKt.setTextColorId(this.mboundView10, viewModelConditionTextColorD);
            jp.co.pridatia.portal.util.binding.TextViewKt.setTextColorId(this.mboundView9, viewModelConditionTextColorD);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelCauseD);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelDetailD);
        }
        // mboundView13 is also the detail link's click target; its visibility follows
        // singleOtherTransportLinkVisibility.
        if ((dirtyFlags & 0x6080L) != 0) {

            this.mboundView13.setVisibility(viewModelSingleOtherTransportLinkVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // The loading layout receives null when the view model or its loading-state LiveData
            // is null.
            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.mboundView15, viewModelLoadingStateD);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            jp.co.pridatia.portal.util.binding.ImageViewUtils.setImageResourceId(this.mboundView8, viewModelConditionIconD);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // conditionText is an Integer handed to setTextResIfNonZero rather than a String.
            jp.co.pridatia.portal.util.binding.TextViewKt.setTextResIfNonZero(this.mboundView9, viewModelConditionTextD);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.pageIndicatorBlock.setVisibility(viewModelMultiOtherTransportLinkVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateTimeText, viewModelUpdateTimeD);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case reads mViewModel again and does nothing when it is null, so a click before
        // setViewModel is dropped; a source id other than 1 to 4 matches no case and is ignored.
        switch(sourceId) {
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickShareInfoButton();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickRegisteredLineInfoButton();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickLineInfoDetailLink();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickLineLocationButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.section
        flag 1 (0x2L): viewModel.conditionTextColor
        flag 2 (0x4L): viewModel.conditionText
        flag 3 (0x8L): viewModel.loadingState
        flag 4 (0x10L): viewModel.multiOtherTransportLinkVisibility
        flag 5 (0x20L): viewModel.conditionIcon
        flag 6 (0x40L): viewModel.lineLocationButtonVisible
        flag 7 (0x80L): viewModel.singleOtherTransportLinkVisibility
        flag 8 (0x100L): viewModel.lineName
        flag 9 (0x200L): viewModel.updateTime
        flag 10 (0x400L): viewModel.detail
        flag 11 (0x800L): viewModel.cause
        flag 12 (0x1000L): adapter
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
