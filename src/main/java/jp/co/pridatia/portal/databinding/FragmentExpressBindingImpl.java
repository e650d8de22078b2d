/*
 * Binds the express screen layout to an ExpressViewModel and an ExpressSearchViewModel, and passes
 * them on to four included layout bindings. Setters and change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, re-reads only the LiveData whose bits are set, toggles the visibility of three
 * containers, and then flushes the included bindings. Bit 128, set by invalidateAll, is part of
 * every mask, so a full invalidation redoes all of the work. setLifecycleOwner and
 * hasPendingBindings walk the same four included bindings.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel;
import jp.co.pridatia.portal.util.binding.TextViewKt;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class FragmentExpressBindingImpl extends ExpressFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The twelve slots match the count passed to mapBindings. Slot 1, the LinearLayout kept as
        // expressContainer, hosts includes 6 and 7. Slot 4, kept as favoriteExpressListContainer,
        // hosts includes 8 and 9. mapBindings fills those four slots with child bindings rather
        // than views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
                1, // index of the view that holds the includes
                new String[]{"item_express_search_box", "item_reservation_site_banner"}, // included layout names
                new int[]{6, 7}, // binding indices of the includes
                new int[]{R.layout.item_express_search_box, R.layout.item_reservation_site_banner });
        sIncludes.setIncludes(
                4,
                new String[]{"item_except_today_switch", "item_express_update_time"}, // included layout names
                new int[]{8, 9}, // binding indices of the includes
                new int[]{R.layout.item_except_today_switch, R.layout.item_express_update_time});

        // views with an id that are bound without a binding expression
        sViewsWithIds = new SparseIntArray();
        // These two ids get slots 10 and 11 so that mapBindings finds them even though no
        // expression binds them. The constructor hands both to the superclass.
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.list_favorite_express, 11);
    }
    private final ItemExceptTodaySwitchBinding exceptTodaySwitch;
    private final ItemExpressUpdateTimeBinding expressUpdateTime;

    private final FrameLayout expressAreaFrame;
    private final LinearLayout expressContainer;
    private final LinearLayout favoriteExpressArea;
    private final LinearLayout favoriteExpressListContainer;
    private final FrameLayout loadingLayoutFrame;

    /**
     * Bit 1 is the reservation banner include and bit 4 is the search box include. Bits 2, 8 and
     * 16 are the three visibility LiveData. Bit 32 is searchViewModel, bit 64 is viewModel and bit
     * 128 is full invalidation. The field starts as all ones until the constructor's invalidateAll
     * replaces it with 128.
     */
    private long dirtyFlags = -1L;

    public FragmentExpressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        12,
                        sIncludes,
                        sViewsWithIds));
    }

    private FragmentExpressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local field ids, 0 to 4, that onFieldChange dispatches
        // on. Each slot is cast only when mapBindings found something there, so an absent view is
        // passed as null.
        super(bindingComponent, root, 5,
                bindings[2] != null ? (TextView) bindings[2] : null,
                bindings[7] != null ? (ItemReservationSiteBannerBinding) bindings[7] : null,
                bindings[6] != null ? (ExpressSearchBinding) bindings[6] : null,
                bindings[11] != null ? (LinearLayout) bindings[11] : null,
                bindings[10] != null ? (ScrollView) bindings[10] : null);
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.titleText.setTag(null);
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding.
        setContainedBinding(this.searchArea);
        setContainedBinding(this.routeArea);

        this.expressAreaFrame = (FrameLayout) bindings[0];
        this.expressAreaFrame.setTag(null);
        this.expressContainer = (LinearLayout) bindings[1];
        this.expressContainer.setTag(null);
        this.favoriteExpressArea = (LinearLayout) bindings[3];
        this.favoriteExpressArea.setTag(null);
        this.favoriteExpressListContainer = (LinearLayout) bindings[4];
        this.favoriteExpressListContainer.setTag(null);

        // Slots 8 and 9 are the includes placed inside slot 4. Unlike the superclass slots they
        // are cast without a null check, so the layout must contain them.
        this.exceptTodaySwitch = (ItemExceptTodaySwitchBinding) bindings[8];
        setContainedBinding(this.exceptTodaySwitch);
        this.expressUpdateTime = (ItemExpressUpdateTimeBinding) bindings[9];
        setContainedBinding(this.expressUpdateTime);

        this.loadingLayoutFrame = (FrameLayout) bindings[5];
        this.loadingLayoutFrame.setTag(null);

        // setRootTag lets the root view be mapped back to this binding, and invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 128 is in every mask that
            // executeBindings tests.
            dirtyFlags = 128L;
        }
        // The included bindings keep their own dirty bits, so they are invalidated separately.
        this.searchArea.invalidateAll();
        this.routeArea.invalidateAll();
        this.exceptTodaySwitch.invalidateAll();
        this.expressUpdateTime.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work counts as pending if this binding has bits set or if any of the four included
            // bindings reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchArea.hasPendingBindings()) {
            return true;
        }
        if (this.routeArea.hasPendingBindings()) {
            return true;
        }
        if (this.exceptTodaySwitch.hasPendingBindings()) {
            return true;
        }
        if (this.expressUpdateTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 3 and 4 are the LiveData registered in executeBindings, and ids 0 and 2 carry the
        // two included bindings. Each handler maps its id to one bit; for example, id 3 maps to
        // bit 8.
        switch (localFieldId) {
            case 0:
                return this.onChangeReservationSiteBanner((ItemReservationSiteBannerBinding) object, fieldId);
            case 1:
                return this.onChangeFavoriteExpressAreaVisible((LiveData<Boolean>) object, fieldId);
            case 2:
                return this.onChangeExpressSearchBox((ExpressSearchBinding) object, fieldId);
            case 3:
                return this.onChangeFavoriteExpressListContainerVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return this.onChangeLoadingLayoutVisible((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeReservationSiteBanner(ItemReservationSiteBannerBinding mOld, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the bit. Any other property id
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFavoriteExpressAreaVisible(LiveData<Boolean> mOld, int fieldId) {
        // LiveData reports every new value with fieldId 0, so each emission marks bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpressSearchBox(ExpressSearchBinding mOld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFavoriteExpressListContainerVisible(LiveData<Boolean> mOld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingLayoutVisible(LiveData<Boolean> mOld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchArea.setLifecycleOwner(lifecycleOwner);
        this.routeArea.setLifecycleOwner(lifecycleOwner);
        this.exceptTodaySwitch.setLifecycleOwner(lifecycleOwner);
        this.expressUpdateTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The BR ids match the notifyPropertyChanged calls in the setters. Any other id returns
        // false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ExpressViewModel) variable);
        } else if (BR.searchViewModel == variableId) {
            setSearchViewModel((ExpressSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExpressViewModel variable) {
        // Bit 64 is in the masks for all three visibility LiveData and for routeArea,
        // exceptTodaySwitch and expressUpdateTime. A new view model therefore re-reads and
        // re-registers each of them.
        this.viewModel = variable;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(ExpressSearchViewModel variable) {
        this.searchViewModel = variable;
        synchronized (this) {
            // Bit 32 drives only searchArea.setViewModel, through mask 160.
            dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        Boolean favoriteExpressAreaVisibleValue = null;
        Boolean favoriteExpressListContainerVisibleValue1 = null;
        Boolean loadingLayoutVisibleValue1 = null;
        LiveData<Boolean> favoriteExpressListContainerVisible = null;
        LiveData<Boolean> loadingVisible = null;
        LiveData<Boolean> favoriteExpressAreaVisible = null;

        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExpressSearchViewModel searchViewModelVar = this.searchViewModel;
        ExpressViewModel viewModelVar = this.viewModel;

        // 218 is 128|64|16|8|2. The LiveData block runs only on full invalidation, on a new view
        // model, or when one of the three LiveData changed.
        if ((218L & dirtyFlags) != 0L) {
            // 194 is 128|64|2. Registration runs even with null, which drops the observer on any
            // earlier LiveData for id 1. The value stays null when the model or its LiveData is
            // null.
            if ((194L & dirtyFlags) != 0L) {
                if (viewModelVar != null) {
                    favoriteExpressAreaVisible = viewModelVar.isFavoriteExpressAreaVisible();
                }
                updateLiveDataRegistration(1, favoriteExpressAreaVisible);

                if (favoriteExpressAreaVisible != null) {
                    favoriteExpressAreaVisibleValue = favoriteExpressAreaVisible.getValue();
                }
            }

            // 200 is 128|64|8, which covers the list container LiveData.
            if ((200L & dirtyFlags) != 0L) {
                if (viewModelVar != null) {
                    favoriteExpressListContainerVisible = viewModelVar.isFavoriteExpressListContainerVisible();
                }
                updateLiveDataRegistration(3, favoriteExpressListContainerVisible);

                if (favoriteExpressListContainerVisible != null) {
                    favoriteExpressListContainerVisibleValue1 = favoriteExpressListContainerVisible.getValue();
                }
            }

            // 208 is 128|64|16. Example: a new loading value sets bit 16 through onFieldChange(4).
            // Masks 218 and 208 match but 194 and 200 do not, so only loadingVisible is re-read
            // and only loadingLayoutFrame changes.
            if ((208L & dirtyFlags) != 0L) {
                if (viewModelVar != null) {
                    loadingVisible = viewModelVar.isLoadingLayoutVisible();
                }
                updateLiveDataRegistration(4, loadingVisible);

                if (loadingVisible != null) {
                    loadingLayoutVisibleValue1 = loadingVisible.getValue();
                }
            }
        }

        // The title depends on no variable, so it is set only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewKt.setHtmlText(this.titleText, R.string.favorite_express_description_message);
        }
        // 160 is 128|32.
        if ((160L & dirtyFlags) != 0L) {
            this.searchArea.setViewModel(searchViewModelVar);
        }

        // 192 is 128|64, and all three included bindings take the same ExpressViewModel.
        if ((192L & dirtyFlags) != 0L) {
            this.routeArea.setViewModel(viewModelVar);
            this.exceptTodaySwitch.setViewModel(viewModelVar);
            this.expressUpdateTime.setExpressViewModel(viewModelVar);
        }

        if ((194L & dirtyFlags) != 0L) {
            ViewKt.setVisibleIf(this.favoriteExpressArea, favoriteExpressAreaVisibleValue);
        }
        if ((dirtyFlags & 200L) != 0L) {
            ViewKt.setVisibleIf(this.favoriteExpressListContainer, favoriteExpressListContainerVisibleValue1);
        }
        if ((208L & dirtyFlags) != 0L) {
            ViewKt.setVisibleIf(this.loadingLayoutFrame, loadingLayoutVisibleValue1);
        }
        // The included bindings are flushed last so they apply, in this same pass, the view models
        // just handed to them.
        ViewDataBinding.executeBindingsOn(this.searchArea);
        ViewDataBinding.executeBindingsOn(this.routeArea);
        ViewDataBinding.executeBindingsOn(this.exceptTodaySwitch);
        ViewDataBinding.executeBindingsOn(this.expressUpdateTime);

    }
}
