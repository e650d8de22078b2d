/*
 * Connects a stop-list screen layout to a StopListViewModel and a StopListAdapter. The constructor
 * fills twelve view slots; two of them, remarkText and its container, are placed by id through
 * sViewsWithIds. It also wraps click handler ids 1 to 4 and marks everything dirty. Changes to
 * seven observed LiveData values, and calls to setAdapter and setViewModel, set bits in
 * mDirtyFlags. executeBindings snapshots and clears those bits and reads only the values whose
 * masks match. It works out whether the bottom image and the empty text are shown from two
 * attention flags, then writes to the views. Clicks return through onClicked, which dispatches on
 * source id.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.stoplist.StopListAdapter;
import jp.co.pridatia.portal.ui.screen.stoplist.StopListViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

/**
 * A single onClicked implementation serves four click listeners, each of which carries its own
 * source id.
 */
public class FragmentStopListBindingImpl extends StopListBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // These two views carry no binding tags, so their resource ids are mapped to slots 10 and 11
    // for mapBindings to fill.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.remarkTextContainer, 10);
    sViewsWithIds.put(R.id.remarkText, 11);
  }
  // views
  private final LinearLayout rootLayout;
  private final TextView typeText;
  private final TextView titleText;
  private final TextView directionText;
  private final TextView featureTextView;
  private final Button seatInquiryButton;
  private final RecyclerView stopListView;
  private final LoadingLayout loadingLayout;
  // listeners
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;

  public FragmentStopListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots cover indexes 0 to 11, including the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentStopListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 local observed fields, slots 0 to 6, match the cases in onFieldChange.
    super(bindingComponent, root, 7
        , (ImageView) bindings[2]
        , (TextView) bindings[11]
        , (ScrollView) bindings[10]
        , (ImageView) bindings[1]
        );
    this.bottomImage.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.typeText = (TextView) bindings[3];
    this.typeText.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    this.directionText = (TextView) bindings[5];
    this.directionText.setTag(null);
    this.featureTextView = (TextView) bindings[6];
    this.featureTextView.setTag(null);
    this.seatInquiryButton = (Button) bindings[7];
    this.seatInquiryButton.setTag(null);
    this.stopListView = (RecyclerView) bindings[8];
    this.stopListView.setTag(null);
    this.loadingLayout = (LoadingLayout) bindings[9];
    this.loadingLayout.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new ClickListener(this, 4);
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    // Called after every listener is assigned, because the first pass attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x200 is the invalidate-all flag. Every view-model mask contains it (0x302, 0x304,
        // 0x308, 0x310, 0x321, 0x340, 0x300), as does the adapter mask 0x280, so the first pass
        // reads and writes everything.
        mDirtyFlags = 0x200L;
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
    // Accepts adapter and viewModel; any other id returns false.
    boolean variableSet = true;
    // adapter
    if (BR.adapter == variableId) {
      setAdapter((StopListAdapter) variable);
    }
    // viewModel
    else if (BR.viewModel == variableId) {
      setViewModel((StopListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(StopListAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      // 0x80 appears only in mask 0x280, so a new adapter just resets the RecyclerView's adapter
      // and triggers no view-model reads.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }
  @Override
  public void setViewModel(StopListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x100 sits inside every view-model read mask, so a new model causes every LiveData to be
      // re-read and re-registered.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The methods below are listed out of order, but each one sets bit 1 << localFieldId. For
    // example, case 1 goes to onChangeLoadingState, which sets 0x2.
    switch (localFieldId) {
      case 0 :
        return onChangeAlreadyReadAttention((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeLoadingState((LiveData<LoadingLayout.LoadingState>) object, fieldId);
      case 2 :
        return onChangeSeatInquiryVisible((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeFeatureVisible((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeFeatureText((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeAttentionVisible((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeExpressName((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(LiveData<LoadingLayout.LoadingState> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlreadyReadAttention(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSeatInquiryVisible(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFeatureVisible(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFeatureText(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAttentionVisible(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeExpressName(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings()  {
    long dirtyFlags = 0;
    // The copy-and-clear under the lock means that changes posted during the pass set fresh bits
    // for another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    StopListAdapter adapter = this.mAdapter;
    StopListViewModel viewModel = this.mViewModel;
    LoadingLayout.LoadingState loadingStateValue = null;
    Boolean viewModelSeatInquiryVisibleGet = null;
    Boolean viewModelFeatureVisibleGet = null;
    int viewModelTypeColorGet = 0;
    String viewModelFeatureTextGet = null;
    boolean viewModelAttentionVisibleGet = false;
    String viewModelExpressNameGet = null;
    String viewModelDirectionGet = null;
    String viewModelTypeGet = null;

    // 0x37f is bits 0 to 6 plus 0x100 and 0x200; a pass caused only by setAdapter (0x80) skips
    // this whole read phase.
    if ((dirtyFlags & 0x37fL) != 0) {
        if ((dirtyFlags & 0x302L) != 0) {
            LiveData<LoadingLayout.LoadingState> loadingState = null;
            if (viewModel != null) {
                // read viewModel.loadingState
                loadingState = viewModel.getLoadingState();
            }
            updateLiveDataRegistration(1, loadingState);
            if (loadingState != null) {
                loadingStateValue = loadingState.getValue();
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            LiveData<Boolean> seatInquiryVisible = null;
            if (viewModel != null) {
                // read viewModel.seatInquiryVisible
                seatInquiryVisible = viewModel.isSeatInquiryVisible();
            }
            updateLiveDataRegistration(2, seatInquiryVisible);
            if (seatInquiryVisible != null) {
                viewModelSeatInquiryVisibleGet = seatInquiryVisible.getValue();
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            LiveData<Boolean> featureVisible = null;
            if (viewModel != null) {
                // read viewModel.featureVisible
                featureVisible = viewModel.isFeatureVisible();
            }
            updateLiveDataRegistration(3, featureVisible);
            if (featureVisible != null) {
                viewModelFeatureVisibleGet = featureVisible.getValue();
            }
        }
        // typeColor, direction and type are plain getters with no observer. Changes to them reach
        // the views only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
            // read viewModel.typeColor, viewModel.direction, viewModel.type
            viewModelTypeColorGet = viewModel.getTypeColor();
            viewModelDirectionGet = viewModel.getDirection();
            viewModelTypeGet = viewModel.getType();
        }
        if ((dirtyFlags & 0x310L) != 0) {
            LiveData<String> featureText = null;
            if (viewModel != null) {
                // read viewModel.featureText
                featureText = viewModel.getFeatureText();
            }
            updateLiveDataRegistration(4, featureText);
            if (featureText != null) {
                viewModelFeatureTextGet = featureText.getValue();
            }
        }
        // 0x321 joins attentionVisible (0x20), alreadyReadAttention (0x1) and 0x300. If only
        // alreadyReadAttention changed (0x1), this block still re-reads attentionVisible, which
        // decides whether alreadyReadAttention is read at all.
        if ((dirtyFlags & 0x321L) != 0) {
            LiveData<Boolean> attentionVisible = null;
            if (viewModel != null) {
                // read viewModel.attentionVisible
                attentionVisible = viewModel.isAttentionVisible();
            }
            updateLiveDataRegistration(5, attentionVisible);
            // A missing LiveData or a null value unboxes to false.
            viewModelAttentionVisibleGet = ViewDataBinding.safeUnbox(attentionVisible != null ? attentionVisible.getValue() : null);
            // alreadyReadAttention is only read while the attention is visible
            if (viewModelAttentionVisibleGet) {
                // Bits 0x400 to 0x2000 exist only in the local copy; they mark which branch was
                // taken so the blocks below can test it.
                dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            LiveData<String> expressName = null;
            if (viewModel != null) {
                // read viewModel.expressName
                expressName = viewModel.getExpressName();
            }
            updateLiveDataRegistration(6, expressName);
            if (expressName != null) {
                viewModelExpressNameGet = expressName.getValue();
            }
        }
    }
    boolean bottomImageVisible;
    boolean emptyTextVisible;
    // 0x2800 matches only the visible branch. For example, with attention visible and
    // alreadyReadAttention true, the image is shown and the empty text hidden; with it false, the
    // image is hidden and the empty text shown.
    if ((dirtyFlags & 0x2800L) != 0) {
        LiveData<Boolean> alreadyReadAttention = null;
        if (viewModel != null) {
            // read viewModel.alreadyReadAttention
            alreadyReadAttention = viewModel.isAlreadyReadAttention();
        }
        updateLiveDataRegistration(0, alreadyReadAttention);
        bottomImageVisible = ViewDataBinding.safeUnbox(alreadyReadAttention != null ? alreadyReadAttention.getValue() : null);
        if ((dirtyFlags & 0x2000L) != 0) {
            emptyTextVisible = !bottomImageVisible;
        }
        else {
            emptyTextVisible = false;
        }
    }
    else {
        bottomImageVisible = false;
        emptyTextVisible = false;
    }
    // When attention is not visible, both views are hidden regardless of the read flag. The else
    // values are never written, because the write below uses the same mask.
    if ((dirtyFlags & 0x321L) != 0) {
        if (!viewModelAttentionVisibleGet) {
            bottomImageVisible = false;
        }
        if (!viewModelAttentionVisibleGet) {
            emptyTextVisible = false;
        }
    }
    else {
        bottomImageVisible = false;
        emptyTextVisible = false;
    }
    // Listener and divider setup happens only on invalidate-all passes, not when the view model or
    // adapter is swapped.
    if ((dirtyFlags & 0x200L) != 0) {
      this.bottomImage.setOnClickListener(mCallback2);
      this.seatInquiryButton.setOnClickListener(mCallback3);
      RecyclerViewUtils.addDivider(this.stopListView, false);
      LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, mCallback4);
      this.emptyText.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x321L) != 0) {
        ViewKt.setVisibleIf(this.bottomImage, bottomImageVisible);
        ViewKt.setVisibleIf(this.emptyText, emptyTextVisible);
    }
    // This uses the same 0x300 mask as the unobserved getters, so these three writes happen only
    // when the model is replaced or everything is invalidated.
    if ((dirtyFlags & 0x300L) != 0) {
      TextViewBindingAdapter.setText(this.typeText, viewModelTypeGet);
      this.typeText.setTextColor(viewModelTypeColorGet);
      TextViewBindingAdapter.setText(this.directionText, viewModelDirectionGet);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelExpressNameGet);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      TextViewBindingAdapter.setText(this.featureTextView, viewModelFeatureTextGet);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      ViewKt.setVisibleIf(this.featureTextView, viewModelFeatureVisibleGet);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      ViewKt.setVisibleIf(this.seatInquiryButton, viewModelSeatInquiryVisibleGet);
    }
    // 0x280 is the adapter flag plus invalidate-all; replacing the view model does not reset the
    // adapter.
    if ((dirtyFlags & 0x280L) != 0) {
      this.stopListView.setAdapter(adapter);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      // The state is null when there is no view model or the LiveData holds no value.
      LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingStateValue);
    }
  }
  // callback impls
  @Override
  public final void onClicked(int sourceId, View callbackArg_0) {
    // Ids 1 and 2 both call onClickAttention, id 3 opens the seat inquiry, and id 4 reloads the
    // stop list. Nothing happens while no view model is set.
    StopListViewModel viewModel = mViewModel;
    boolean viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
      if (sourceId == 1) {
        viewModel.onClickAttention();
      }
      else if (sourceId == 2) {
        viewModel.onClickAttention();
      }
      else if (sourceId == 3) {
        viewModel.onClickSeatInquiry();
      }
      else if (sourceId == 4) {
        viewModel.loadStopList();
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
