/*
 * Binds an ExpressSearchViewModel to a search form of 36 view slots: station names, boarding date,
 * an attention icon, and three groups of four icons plus a dots marker for seat, equipment and
 * service types. Twenty-six observables on the view model (ObservableField, ObservableBoolean and
 * LiveData) are each registered under a slot number from 0 to 25. When one changes, onFieldChange
 * sets the matching bit in mDirtyFlags and a rebind is requested. executeBindings then snapshots
 * and clears the bits, rereads only the observables whose bits are set, and pushes their values
 * into the views. Bit 26 (a new view model) and bit 27 (full invalidation) force every observable
 * to be reread, and bit 27 alone attaches the twelve click listeners, which route through
 * onClicked to view-model handler methods.
 */
package jp.co.pridatia.portal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;

/**
 * Binding for the express search box. It keeps one dirty bit per observable input, so a change to
 * one view-model value refreshes only the views that depend on it. It also implements
 * ClickListener.ClickHandler, so every click listener it creates calls back into onClicked with a
 * fixed number.
 */
public class ItemExpressSearchBoxBindingImpl extends ExpressSearchBinding implements ClickListener.ClickHandler {

    /**
     * No layouts are included through include tags, so mapBindings gets null and no child bindings
     * are created or tracked.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry an id but no binding expressions.
     * mapBindings finds such views by id instead of by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id search_title goes into slot 35, the last of the 36 slots, and is passed
        // to the superclass as its final view argument.
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.search_title, 35);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds the view from slot N of the bindings array. These views have
     * binding expressions or click listeners but no id-backed field in the superclass, so this
     * class keeps its own final references to them.
     */
    private final FrameLayout mboundView10;
    /**
     * Receives both the train type text and its own visibility, from two separate observables.
     */
    private final TextView mboundView11;
    private final FrameLayout mboundView12;
    /**
     * Holds four seat type icons and a dots marker; its own visibility follows
     * VisibleExpressSeatTypeView.
     */
    private final LinearLayout mboundView13;
    private final ImageView mboundView14;
    private final ImageView mboundView15;
    private final ImageView mboundView16;
    private final ImageView mboundView17;
    private final ImageView mboundView18;
    private final FrameLayout mboundView19;
    /**
     * Holds the equipment type icons (slots 21 to 24) and dots marker (slot 25); its visibility
     * follows VisibleExpressEquipmentTypeView.
     */
    private final LinearLayout mboundView20;
    private final ImageView mboundView21;
    private final ImageView mboundView22;
    private final ImageView mboundView23;
    private final ImageView mboundView24;
    private final ImageView mboundView25;
    private final FrameLayout mboundView26;
    /**
     * Holds the service type icons (slots 28 to 31) and dots marker (slot 32); its visibility
     * follows VisibleExpressServiceTypeView.
     */
    private final LinearLayout mboundView27;
    private final ImageView mboundView28;
    private final ImageView mboundView29;
    private final LinearLayout mboundView3;
    private final ImageView mboundView30;
    private final ImageView mboundView31;
    private final ImageView mboundView32;
    private final TextView mboundView33;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final FrameLayout mboundView8;
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * Each listener is a ClickListener built with this binding and a number from 1 to 12, and the
     * number selects a case in onClicked. The digits in a field's name do not equal its number:
     * mCallback6, for example, carries 1 and mCallback17 carries 12.
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback8;

    /**
     * Public entry point: mapBindings walks the root view tree and fills an array of 36 slots,
     * indexed by the binding tags and by the sViewsWithIds table. The private constructor then
     * takes the views out of that array.
     */
    public ItemExpressSearchBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped views into fields, clears their tags, creates the click listeners, and
     * finally marks everything dirty so that the first binding pass fills the whole layout.
     */
    private ItemExpressSearchBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 26 is the number of local observable slots. It must match the registration indices 0 to
        // 25 used in executeBindings and the cases in onFieldChange. If it were smaller,
        // registering slot 25 would fall outside the listener array the base class allocates.
        super(bindingComponent, root, 26
            , (ImageView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[34]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[35]
            );
        // The binding tags exist only so that mapBindings can find each view. Clearing them leaves
        // the view tags free for other code and stops a later mapping from matching these views
        // again.
        this.attentionToInfo.setTag(null);
        this.departureStation.setTag(null);
        this.destinationStation.setTag(null);
        this.exchangeBtn.setTag(null);
        this.favExpViewDateLink.setTag(null);
        // Slot 0 is the layout root; it is kept as a field and its tag is cleared like those of
        // the other views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (FrameLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (ImageView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (ImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (ImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Attaches this binding to the root view, so that looking up the binding from that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback16 = new ClickListener(this, 11);
        // Numbers here must stay in step with the cases in onClicked. For example, mCallback8
        // carries 3 and is set on exchangeBtn, so a click there calls onClickSwapStationsButton.
        mCallback12 = new ClickListener(this, 7);
        mCallback7 = new ClickListener(this, 2);
        mCallback17 = new ClickListener(this, 12);
        mCallback13 = new ClickListener(this, 8);
        mCallback10 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 1);
        mCallback14 = new ClickListener(this, 9);
        mCallback9 = new ClickListener(this, 4);
        mCallback15 = new ClickListener(this, 10);
        mCallback11 = new ClickListener(this, 6);
        mCallback8 = new ClickListener(this, 3);
        // Must come last, after every field and listener has been assigned. It sets bit 27, and
        // the first executeBindings reads that bit both to reread every observable and to attach
        // the listeners created just above.
        invalidateAll();
    }

    /**
     * Requests a full refresh. Bit 27 appears in every read and apply mask, and it is the only bit
     * that attaches click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending per-field bits are dropped, which loses
                // nothing because bit 27 already forces every block to run. This also replaces the
                // all-ones initial value of mDirtyFlags when the constructor calls this method.
                mDirtyFlags = 0x8000000L;
        }
        // Schedules a binding pass instead of running executeBindings inline, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, whether from a field change, a new view
     * model or invalidateAll. With no included bindings, there is nothing else to check.
     */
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
        // Accepts only the viewModel variable. Any other id leaves the binding unchanged and
        // returns false, so the caller can tell that this layout does not declare that variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not an ExpressSearchViewModel. A
            // null value is passed through and makes every bound value fall back to its null or
            // false default.
            setViewModel((jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel ViewModel) {
        // Assigned before the dirty bit is set, so any binding pass that sees bit 26 also sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        // Lets observers of this binding's own viewModel property know that it changed, separately
        // from the rebind of the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable notifies. localFieldId is the slot used when the
     * observable was registered in executeBindings, and fieldId is the property id inside that
     * observable. Returning true tells the base class to schedule a rebind; returning false means
     * the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is ExpressServiceTypeSecondIcon. Each case casts to the type that was
                // registered at that slot, so slot numbers must match the registration calls
                // exactly.
                return onChangeModelServiceTypeSecondIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeModelServiceTypeFourthIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeModelVisibleFavExpAnchorLink((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelEquipmentTypeSecondIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeModelAlreadyReadAttention((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelDepartureStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelAttentionVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelInvisibleExpressEquipmentTypeDotsIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelArrivalStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelSeatTypeFourthIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeModelVisibleExpressTrainTypeView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelEquipmentTypeThirdIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 12 :
                return onChangeModelInvisibleExpressSeatTypeDotsIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeModelServiceTypeFirstIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 14 :
                return onChangeModelEquipmentTypeFirstIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 15 :
                return onChangeModelSeatTypeSecondIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 16 :
                return onChangeModelVisibleExpressServiceTypeView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeModelVisibleExpressSeatTypeView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                // Slot 18 holds the ExpressTrainTypeText LiveData, although its handler is named
                // serviceTypeClickListenerChange. It sets bit 0x40000 like any other text source.
                return serviceTypeClickListenerChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeModelServiceTypeThirdIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 20 :
                return onChangeModelSeatTypeFirstIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 21 :
                return onChangeModelSeatTypeThirdIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 22 :
                return onChangeModelInvisibleExpressServiceTypeDotsIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeModelBoardingDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeModelEquipmentTypeFourthIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 25 :
                return onChangeModelVisibleExpressEquipmentTypeView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 25 cannot have been registered, so it never marks anything dirty.
        return false;
    }
    /**
     * Every handler follows the same pattern. A notification with fieldId 0, the whole-object
     * change that LiveData and these observables send, sets bit 1 << slot; here slot 0 gives 0x1.
     * Any other fieldId returns false and schedules nothing.
     */
    private boolean onChangeModelServiceTypeSecondIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelServiceTypeSecondIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // The lock on this guards mDirtyFlags against the snapshot-and-clear in
                // executeBindings, so a change that arrives during a pass sets a bit for the next
                // pass instead of being lost.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelServiceTypeFourthIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelServiceTypeFourthIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleFavExpAnchorLink(androidx.databinding.ObservableBoolean ModelVisibleFavExpAnchorLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEquipmentTypeSecondIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelEquipmentTypeSecondIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. This value chooses which attention drawable is loaded, not a visibility.
     */
    private boolean onChangeModelAlreadyReadAttention(androidx.databinding.ObservableBoolean ModelAlreadyReadAttention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureStationName(androidx.databinding.ObservableField<java.lang.String> ModelDepartureStationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. It drives only the visibility of the attention view; the icon choice comes
     * from slot 4.
     */
    private boolean onChangeModelAttentionVisible(androidx.databinding.ObservableBoolean ModelAttentionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvisibleExpressEquipmentTypeDotsIcon(androidx.lifecycle.LiveData<java.lang.Boolean> ModelInvisibleExpressEquipmentTypeDotsIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArrivalStationName(androidx.databinding.ObservableField<java.lang.String> ModelArrivalStationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSeatTypeFourthIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelSeatTypeFourthIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleExpressTrainTypeView(androidx.lifecycle.LiveData<java.lang.Boolean> ModelVisibleExpressTrainTypeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEquipmentTypeThirdIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelEquipmentTypeThirdIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvisibleExpressSeatTypeDotsIcon(androidx.lifecycle.LiveData<java.lang.Boolean> ModelInvisibleExpressSeatTypeDotsIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelServiceTypeFirstIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelServiceTypeFirstIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEquipmentTypeFirstIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelEquipmentTypeFirstIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSeatTypeSecondIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelSeatTypeSecondIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleExpressServiceTypeView(androidx.lifecycle.LiveData<java.lang.Boolean> ModelVisibleExpressServiceTypeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleExpressSeatTypeView(androidx.lifecycle.LiveData<java.lang.Boolean> ModelVisibleExpressSeatTypeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 gives bit 0x40000, which rereads ExpressTrainTypeText and resets the text of
     * mboundView11.
     */
    private boolean serviceTypeClickListenerChange(androidx.lifecycle.LiveData<java.lang.String> ModelExpressTrainTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelServiceTypeThirdIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelServiceTypeThirdIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSeatTypeFirstIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelSeatTypeFirstIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSeatTypeThirdIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelSeatTypeThirdIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvisibleExpressServiceTypeDotsIcon(androidx.lifecycle.LiveData<java.lang.Boolean> ModelInvisibleExpressServiceTypeDotsIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000, rereads BoardingDate and updates the departureStation text view.
     */
    private boolean onChangeModelBoardingDate(androidx.databinding.ObservableField<java.lang.String> ModelBoardingDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEquipmentTypeFourthIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelEquipmentTypeFourthIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 gives bit 0x2000000. Its masks become 0xe000000 because bits 26 and 27 are added to
     * every field bit.
     */
    private boolean onChangeModelVisibleExpressEquipmentTypeView(androidx.lifecycle.LiveData<java.lang.Boolean> ModelVisibleExpressEquipmentTypeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, for each dirty slot it fetches the observable from the view
     * model, registers it at its slot and reads its current value. Second, it applies those values
     * to the views whose masks match. Reads and writes are guarded by the same masks, so a view is
     * only written when its value was read in this pass.
     */
    @Override
    protected void executeBindings() {
        // Copies the pending bits and clears them under the lock. Changes that arrive while the
        // views are being updated set fresh bits and cause another pass instead of being cleared
        // here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so a setViewModel during the pass cannot mix values from two
        // models; the new model's bit 26 triggers its own pass.
        ExpressSearchViewModel viewModel = mViewModel;
        // Defaults left when a block is skipped or the view model is null: null for objects and
        // boxed Booleans, false for ObservableBoolean reads. These defaults reach the views only
        // when the matching apply mask is also set.
        Drawable viewModelExpressServiceTypeSecondIconValue = null;
        Drawable viewModelExpressServiceTypeFourthIconValue = null;
        boolean viewModelVisibleFavExpAnchorLinkGet = false;
        Drawable viewModelExpressEquipmentTypeSecondIconValue = null;
        Drawable attentionToInfoDrawable = null;
        String viewModelDepartureStationNameGet = null;
        boolean viewModelAttentionVisibleGet = false;
        Boolean viewModelInvisibleExpressEquipmentTypeDotsIconValue = null;
        String viewModelArrivalStationNameGet = null;
        Drawable viewModelExpressSeatTypeFourthIconValue = null;
        Boolean viewModelVisibleExpressTrainTypeViewValue = null;
        Drawable viewModelExpressEquipmentTypeThirdIconValue = null;
        Boolean viewModelInvisibleExpressSeatTypeDotsIconValue = null;
        Drawable viewModelExpressServiceTypeFirstIconValue = null;
        Drawable viewModelExpressEquipmentTypeFirstIconValue = null;
        Drawable viewModelExpressSeatTypeSecondIconValue = null;
        Boolean viewModelVisibleExpressServiceTypeViewValue = null;
        Boolean viewModelVisibleExpressSeatTypeViewValue = null;
        String viewModelExpressTrainTypeTextValue = null;
        Drawable viewModelExpressServiceTypeThirdIconValue = null;
        Drawable viewModelExpressSeatTypeFirstIconValue = null;
        Drawable viewModelExpressSeatTypeThirdIconValue = null;
        Boolean viewModelInvisibleExpressServiceTypeDotsIconValue = null;
        String viewModelBoardingDateGet = null;
        Drawable viewModelExpressEquipmentTypeFourthIconValue = null;
        Boolean viewModelVisibleExpressEquipmentTypeViewValue = null;

        // 0xfffffff covers bits 0 to 27, all the field bits plus the view-model and invalidate
        // bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0xfffffffL) != 0) {

            // Each mask is the field bit ORed with 0xc000000 (bits 26 and 27). For example, a
            // change to slot 0 alone gives dirtyFlags 0x1, and 0x1 & 0xc000001 is nonzero, so this
            // block runs while the other 25 blocks are skipped.
            if ((dirtyFlags & 0xc000001L) != 0) {
                LiveData<Drawable> viewModelExpressServiceTypeSecondIcon = null;
                // With no view model the observable stays null, so registration drops any previous
                // listener and the value stays at its default.
                if (viewModel != null) {
                    // read viewModel.ExpressServiceTypeSecondIcon
                    viewModelExpressServiceTypeSecondIcon = viewModel.getExpressServiceTypeSecondIcon();
                }
                // Points slot 0 at the current LiveData. If the instance changed, the old one
                // stops driving this binding; if it is null, the slot is unregistered. The binding
                // must have a lifecycle owner for LiveData observation to deliver changes.
                updateLiveDataRegistration(0, viewModelExpressServiceTypeSecondIcon);
                // getValue can still return null if the LiveData has never been set, and that null
                // is passed on to setImageDrawable.
                if (viewModelExpressServiceTypeSecondIcon != null) {
                    viewModelExpressServiceTypeSecondIconValue = viewModelExpressServiceTypeSecondIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc000002L) != 0) {
                LiveData<Drawable> viewModelExpressServiceTypeFourthIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressServiceTypeFourthIcon
                    viewModelExpressServiceTypeFourthIcon = viewModel.getExpressServiceTypeFourthIcon();
                }
                updateLiveDataRegistration(1, viewModelExpressServiceTypeFourthIcon);
                if (viewModelExpressServiceTypeFourthIcon != null) {
                    viewModelExpressServiceTypeFourthIconValue = viewModelExpressServiceTypeFourthIcon.getValue();
                }
            }
            // ObservableBoolean slots use updateRegistration instead of
            // updateLiveDataRegistration; get() returns a primitive, so the default stays false
            // when the observable is null.
            if ((dirtyFlags & 0xc000004L) != 0) {
                ObservableBoolean viewModelVisibleFavExpAnchorLink = null;
                if (viewModel != null) {
                    // read viewModel.VisibleFavExpAnchorLink
                    viewModelVisibleFavExpAnchorLink = viewModel.isVisibleFavExpAnchorLink();
                }
                updateRegistration(2, viewModelVisibleFavExpAnchorLink);
                if (viewModelVisibleFavExpAnchorLink != null) {
                    viewModelVisibleFavExpAnchorLinkGet = viewModelVisibleFavExpAnchorLink.get();
                }
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                LiveData<Drawable> viewModelExpressEquipmentTypeSecondIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressEquipmentTypeSecondIcon
                    viewModelExpressEquipmentTypeSecondIcon = viewModel.getExpressEquipmentTypeSecondIcon();
                }
                updateLiveDataRegistration(3, viewModelExpressEquipmentTypeSecondIcon);
                if (viewModelExpressEquipmentTypeSecondIcon != null) {
                    viewModelExpressEquipmentTypeSecondIconValue = viewModelExpressEquipmentTypeSecondIcon.getValue();
                }
            }
            // Slot 4 builds a drawable rather than passing a value straight through, so the
            // drawable is resolved here in the read phase and only assigned to the view in the
            // apply phase.
            if ((dirtyFlags & 0xc000010L) != 0) {
                ObservableBoolean viewModelAlreadyReadAttention = null;
                boolean viewModelAlreadyReadAttentionGet = false;
                if (viewModel != null) {
                    // read viewModel.AlreadyReadAttention
                    viewModelAlreadyReadAttention = viewModel.isAlreadyReadAttention();
                }
                updateRegistration(4, viewModelAlreadyReadAttention);
                if (viewModelAlreadyReadAttention != null) {
                    viewModelAlreadyReadAttentionGet = viewModelAlreadyReadAttention.get();
                }
                if((dirtyFlags & 0xc000010L) != 0) {
                    if(viewModelAlreadyReadAttentionGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // Loads icon_attention_read when AlreadyReadAttention is true and
                // icon_attention_unread otherwise. A null view model or observable reads as false,
                // so it gets the unread icon. The drawable is resolved from the context of the
                // attentionToInfo view itself.
                attentionToInfoDrawable = AppCompatResources.getDrawable(this.attentionToInfo.getContext(), viewModelAlreadyReadAttentionGet ? jp.co.pridatia.portal.R.drawable.icon_attention_read : jp.co.pridatia.portal.R.drawable.icon_attention_unread);
            }
            // Slot 5 feeds the text of mboundView6, the view whose click opens the departure
            // station box.
            if ((dirtyFlags & 0xc000020L) != 0) {
                ObservableField<String> viewModelDepartureStationName = null;
                if (viewModel != null) {
                    // read viewModel.DepartureStationName
                    viewModelDepartureStationName = viewModel.getDepartureStationName();
                }
                updateRegistration(5, viewModelDepartureStationName);
                if (viewModelDepartureStationName != null) {
                    viewModelDepartureStationNameGet = viewModelDepartureStationName.get();
                }
            }
            // Slot 6 feeds ViewKt.setVisibleIf for attentionToInfo; if no view model is present,
            // the value passed is false.
            if ((dirtyFlags & 0xc000040L) != 0) {
                ObservableBoolean viewModelAttentionVisible = null;
                if (viewModel != null) {
                    // read viewModel.AttentionVisible
                    viewModelAttentionVisible = viewModel.isAttentionVisible();
                }
                updateRegistration(6, viewModelAttentionVisible);
                if (viewModelAttentionVisible != null) {
                    viewModelAttentionVisibleGet = viewModelAttentionVisible.get();
                }
            }
            // The LiveData holds a boxed Boolean that may be null and is passed to
            // ViewKt.setHiddenKeepSpace without unboxing.
            if ((dirtyFlags & 0xc000080L) != 0) {
                LiveData<Boolean> viewModelInvisibleExpressEquipmentTypeDotsIcon = null;
                if (viewModel != null) {
                    // read viewModel.InvisibleExpressEquipmentTypeDotsIcon
                    viewModelInvisibleExpressEquipmentTypeDotsIcon = viewModel.isInvisibleExpressEquipmentTypeDotsIcon();
                }
                updateLiveDataRegistration(7, viewModelInvisibleExpressEquipmentTypeDotsIcon);
                if (viewModelInvisibleExpressEquipmentTypeDotsIcon != null) {
                    viewModelInvisibleExpressEquipmentTypeDotsIconValue = viewModelInvisibleExpressEquipmentTypeDotsIcon.getValue();
                }
            }
            // Slot 8 feeds the text of mboundView7, the view whose click opens the arrival station
            // box.
            if ((dirtyFlags & 0xc000100L) != 0) {
                ObservableField<String> viewModelArrivalStationName = null;
                if (viewModel != null) {
                    // read viewModel.ArrivalStationName
                    viewModelArrivalStationName = viewModel.getArrivalStationName();
                }
                updateRegistration(8, viewModelArrivalStationName);
                if (viewModelArrivalStationName != null) {
                    viewModelArrivalStationNameGet = viewModelArrivalStationName.get();
                }
            }
            if ((dirtyFlags & 0xc000200L) != 0) {
                LiveData<Drawable> viewModelExpressSeatTypeFourthIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressSeatTypeFourthIcon
                    viewModelExpressSeatTypeFourthIcon = viewModel.getExpressSeatTypeFourthIcon();
                }
                updateLiveDataRegistration(9, viewModelExpressSeatTypeFourthIcon);
                if (viewModelExpressSeatTypeFourthIcon != null) {
                    viewModelExpressSeatTypeFourthIconValue = viewModelExpressSeatTypeFourthIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc000400L) != 0) {
                LiveData<Boolean> viewModelVisibleExpressTrainTypeView = null;
                if (viewModel != null) {
                    // read viewModel.VisibleExpressTrainTypeView
                    viewModelVisibleExpressTrainTypeView = viewModel.isVisibleExpressTrainTypeView();
                }
                updateLiveDataRegistration(10, viewModelVisibleExpressTrainTypeView);
                if (viewModelVisibleExpressTrainTypeView != null) {
                    viewModelVisibleExpressTrainTypeViewValue = viewModelVisibleExpressTrainTypeView.getValue();
                }
            }
            if ((dirtyFlags & 0xc000800L) != 0) {
                LiveData<Drawable> viewModelExpressEquipmentTypeThirdIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressEquipmentTypeThirdIcon
                    viewModelExpressEquipmentTypeThirdIcon = viewModel.getExpressEquipmentTypeThirdIcon();
                }
                updateLiveDataRegistration(11, viewModelExpressEquipmentTypeThirdIcon);
                if (viewModelExpressEquipmentTypeThirdIcon != null) {
                    viewModelExpressEquipmentTypeThirdIconValue = viewModelExpressEquipmentTypeThirdIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc001000L) != 0) {
                LiveData<Boolean> viewModelInvisibleExpressSeatTypeDotsIcon = null;
                if (viewModel != null) {
                    // read viewModel.InvisibleExpressSeatTypeDotsIcon
                    viewModelInvisibleExpressSeatTypeDotsIcon = viewModel.isInvisibleExpressSeatTypeDotsIcon();
                }
                updateLiveDataRegistration(12, viewModelInvisibleExpressSeatTypeDotsIcon);
                if (viewModelInvisibleExpressSeatTypeDotsIcon != null) {
                    viewModelInvisibleExpressSeatTypeDotsIconValue = viewModelInvisibleExpressSeatTypeDotsIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                LiveData<Drawable> viewModelExpressServiceTypeFirstIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressServiceTypeFirstIcon
                    viewModelExpressServiceTypeFirstIcon = viewModel.getExpressServiceTypeFirstIcon();
                }
                updateLiveDataRegistration(13, viewModelExpressServiceTypeFirstIcon);
                if (viewModelExpressServiceTypeFirstIcon != null) {
                    viewModelExpressServiceTypeFirstIconValue = viewModelExpressServiceTypeFirstIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc004000L) != 0) {
                LiveData<Drawable> viewModelExpressEquipmentTypeFirstIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressEquipmentTypeFirstIcon
                    viewModelExpressEquipmentTypeFirstIcon = viewModel.getExpressEquipmentTypeFirstIcon();
                }
                updateLiveDataRegistration(14, viewModelExpressEquipmentTypeFirstIcon);
                if (viewModelExpressEquipmentTypeFirstIcon != null) {
                    viewModelExpressEquipmentTypeFirstIconValue = viewModelExpressEquipmentTypeFirstIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc008000L) != 0) {
                LiveData<Drawable> viewModelExpressSeatTypeSecondIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressSeatTypeSecondIcon
                    viewModelExpressSeatTypeSecondIcon = viewModel.getExpressSeatTypeSecondIcon();
                }
                updateLiveDataRegistration(15, viewModelExpressSeatTypeSecondIcon);
                if (viewModelExpressSeatTypeSecondIcon != null) {
                    viewModelExpressSeatTypeSecondIconValue = viewModelExpressSeatTypeSecondIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc010000L) != 0) {
                LiveData<Boolean> viewModelVisibleExpressServiceTypeView = null;
                if (viewModel != null) {
                    // read viewModel.VisibleExpressServiceTypeView
                    viewModelVisibleExpressServiceTypeView = viewModel.isVisibleExpressServiceTypeView();
                }
                updateLiveDataRegistration(16, viewModelVisibleExpressServiceTypeView);
                if (viewModelVisibleExpressServiceTypeView != null) {
                    viewModelVisibleExpressServiceTypeViewValue = viewModelVisibleExpressServiceTypeView.getValue();
                }
            }
            if ((dirtyFlags & 0xc020000L) != 0) {
                LiveData<Boolean> viewModelVisibleExpressSeatTypeView = null;
                if (viewModel != null) {
                    // read viewModel.VisibleExpressSeatTypeView
                    viewModelVisibleExpressSeatTypeView = viewModel.isVisibleExpressSeatTypeView();
                }
                updateLiveDataRegistration(17, viewModelVisibleExpressSeatTypeView);
                if (viewModelVisibleExpressSeatTypeView != null) {
                    viewModelVisibleExpressSeatTypeViewValue = viewModelVisibleExpressSeatTypeView.getValue();
                }
            }
            // Slot 18. The value becomes the text of mboundView11, while the visibility of that
            // view comes separately from slot 10.
            if ((dirtyFlags & 0xc040000L) != 0) {
                LiveData<String> viewModelExpressTrainTypeText = null;
                if (viewModel != null) {
                    // read viewModel.ExpressTrainTypeText
                    viewModelExpressTrainTypeText = viewModel.getExpressTrainTypeText();
                }
                updateLiveDataRegistration(18, viewModelExpressTrainTypeText);
                if (viewModelExpressTrainTypeText != null) {
                    viewModelExpressTrainTypeTextValue = viewModelExpressTrainTypeText.getValue();
                }
            }
            if ((dirtyFlags & 0xc080000L) != 0) {
                LiveData<Drawable> viewModelExpressServiceTypeThirdIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressServiceTypeThirdIcon
                    viewModelExpressServiceTypeThirdIcon = viewModel.getExpressServiceTypeThirdIcon();
                }
                updateLiveDataRegistration(19, viewModelExpressServiceTypeThirdIcon);
                if (viewModelExpressServiceTypeThirdIcon != null) {
                    viewModelExpressServiceTypeThirdIconValue = viewModelExpressServiceTypeThirdIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc100000L) != 0) {
                LiveData<Drawable> viewModelExpressSeatTypeFirstIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressSeatTypeFirstIcon
                    viewModelExpressSeatTypeFirstIcon = viewModel.getExpressSeatTypeFirstIcon();
                }
                updateLiveDataRegistration(20, viewModelExpressSeatTypeFirstIcon);
                if (viewModelExpressSeatTypeFirstIcon != null) {
                    viewModelExpressSeatTypeFirstIconValue = viewModelExpressSeatTypeFirstIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                LiveData<Drawable> viewModelExpressSeatTypeThirdIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressSeatTypeThirdIcon
                    viewModelExpressSeatTypeThirdIcon = viewModel.getExpressSeatTypeThirdIcon();
                }
                updateLiveDataRegistration(21, viewModelExpressSeatTypeThirdIcon);
                if (viewModelExpressSeatTypeThirdIcon != null) {
                    viewModelExpressSeatTypeThirdIconValue = viewModelExpressSeatTypeThirdIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc400000L) != 0) {
                LiveData<Boolean> viewModelInvisibleExpressServiceTypeDotsIcon = null;
                if (viewModel != null) {
                    // read viewModel.InvisibleExpressServiceTypeDotsIcon
                    viewModelInvisibleExpressServiceTypeDotsIcon = viewModel.isInvisibleExpressServiceTypeDotsIcon();
                }
                updateLiveDataRegistration(22, viewModelInvisibleExpressServiceTypeDotsIcon);
                if (viewModelInvisibleExpressServiceTypeDotsIcon != null) {
                    viewModelInvisibleExpressServiceTypeDotsIconValue = viewModelInvisibleExpressServiceTypeDotsIcon.getValue();
                }
            }
            // Slot 23 is an ObservableField<String>, so it is registered with updateRegistration
            // and read with get().
            if ((dirtyFlags & 0xc800000L) != 0) {
                ObservableField<String> viewModelBoardingDate = null;
                if (viewModel != null) {
                    // read viewModel.BoardingDate
                    viewModelBoardingDate = viewModel.getBoardingDate();
                }
                updateRegistration(23, viewModelBoardingDate);
                if (viewModelBoardingDate != null) {
                    viewModelBoardingDateGet = viewModelBoardingDate.get();
                }
            }
            // Slot 24's bit is 0x1000000, and 0x1000000 | 0xc000000 = 0xd000000, the same pattern
            // as the lower slots but with a different leading hex digit.
            if ((dirtyFlags & 0xd000000L) != 0) {
                LiveData<Drawable> viewModelExpressEquipmentTypeFourthIcon = null;
                if (viewModel != null) {
                    // read viewModel.ExpressEquipmentTypeFourthIcon
                    viewModelExpressEquipmentTypeFourthIcon = viewModel.getExpressEquipmentTypeFourthIcon();
                }
                updateLiveDataRegistration(24, viewModelExpressEquipmentTypeFourthIcon);
                if (viewModelExpressEquipmentTypeFourthIcon != null) {
                    viewModelExpressEquipmentTypeFourthIconValue = viewModelExpressEquipmentTypeFourthIcon.getValue();
                }
            }
            // Slot 25's bit 0x2000000 ORed with 0xc000000 gives 0xe000000; the matching apply step
            // for mboundView20 uses the same mask.
            if ((dirtyFlags & 0xe000000L) != 0) {
                LiveData<Boolean> viewModelVisibleExpressEquipmentTypeView = null;
                if (viewModel != null) {
                    // read viewModel.VisibleExpressEquipmentTypeView
                    viewModelVisibleExpressEquipmentTypeView = viewModel.isVisibleExpressEquipmentTypeView();
                }
                updateLiveDataRegistration(25, viewModelVisibleExpressEquipmentTypeView);
                if (viewModelVisibleExpressEquipmentTypeView != null) {
                    viewModelVisibleExpressEquipmentTypeViewValue = viewModelVisibleExpressEquipmentTypeView.getValue();
                }
            }
        }
        // Apply phase. Each view is written only when its mask matches, using the value gathered
        // in the read phase above. A single arrival-name change (0x100), for example, updates only
        // mboundView7 and leaves the other views and the listeners untouched.
        if ((dirtyFlags & 0xc000040L) != 0) {
            ViewKt.setVisibleIf(this.attentionToInfo, viewModelAttentionVisibleGet);
        }
        // Only bit 27, from invalidateAll, attaches the click listeners. A new view model (bit 26)
        // keeps the listeners already set, which works because onClicked reads mViewModel at click
        // time.
        if ((dirtyFlags & 0x8000000L) != 0) {
            this.attentionToInfo.setOnClickListener(mCallback6);
            this.destinationStation.setOnClickListener(mCallback17);
            this.exchangeBtn.setOnClickListener(mCallback8);
            this.favExpViewDateLink.setOnClickListener(mCallback7);
            // Each of the four type boxes gets its own listener: mboundView10 opens train type
            // (7), mboundView12 seat type (8), mboundView19 equipment type (9) and mboundView26
            // service type (10).
            this.mboundView10.setOnClickListener(mCallback12);
            this.mboundView12.setOnClickListener(mCallback13);
            this.mboundView19.setOnClickListener(mCallback14);
            this.mboundView26.setOnClickListener(mCallback15);
            // mboundView33 is wired to number 11, which calls onClickIconDescription.
            this.mboundView33.setOnClickListener(mCallback16);
            this.mboundView6.setOnClickListener(mCallback9);
            this.mboundView7.setOnClickListener(mCallback10);
            this.mboundView8.setOnClickListener(mCallback11);
        }
        // Shares the 0xc000010 mask with the drawable lookup, so the image changes only in a pass
        // that also loaded a new drawable.
        if ((dirtyFlags & 0xc000010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.attentionToInfo, attentionToInfoDrawable);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            TextViewBindingAdapter.setText(this.departureStation, viewModelBoardingDateGet);
        }
        // Uses slot 2's value; it is false when there is no view model, so the link is passed
        // false.
        if ((dirtyFlags & 0xc000004L) != 0) {
            ViewKt.setVisibleIf(this.favExpViewDateLink, viewModelVisibleFavExpAnchorLinkGet);
        }
        // Text and visibility of mboundView11 are guarded separately. A text change does not touch
        // the visibility, and a visibility change keeps the text.
        if ((dirtyFlags & 0xc040000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelExpressTrainTypeTextValue);
        }
        if ((dirtyFlags & 0xc000400L) != 0) {
            ViewKt.setVisibleIf(this.mboundView11, viewModelVisibleExpressTrainTypeViewValue);
        }
        // Visibility of the seat type group as a whole; the icons inside it are set one by one
        // below.
        if ((dirtyFlags & 0xc020000L) != 0) {
            ViewKt.setVisibleIf(this.mboundView13, viewModelVisibleExpressSeatTypeViewValue);
        }
        // The four seat icons come from slots 20, 15, 21 and 9 in that order. Each icon updates on
        // its own bit, so a change to one leaves the others as they are.
        if ((dirtyFlags & 0xc100000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, viewModelExpressSeatTypeFirstIconValue);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView15, viewModelExpressSeatTypeSecondIconValue);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView16, viewModelExpressSeatTypeThirdIconValue);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView17, viewModelExpressSeatTypeFourthIconValue);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {
            // Passes the boxed Boolean from slot 12 unchanged, so a LiveData with no value yet
            // hands null to ViewKt.setHiddenKeepSpace.
            ViewKt.setHiddenKeepSpace(this.mboundView18, viewModelInvisibleExpressSeatTypeDotsIconValue);
        }
        // Uses mask 0xe000000 because slot 25 is the source, in step with its read block.
        if ((dirtyFlags & 0xe000000L) != 0) {
            ViewKt.setVisibleIf(this.mboundView20, viewModelVisibleExpressEquipmentTypeViewValue);
        }
        // Equipment icons come from slots 14, 3, 11 and 24 in that order; the fourth uses mask
        // 0xd000000.
        if ((dirtyFlags & 0xc004000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView21, viewModelExpressEquipmentTypeFirstIconValue);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView22, viewModelExpressEquipmentTypeSecondIconValue);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView23, viewModelExpressEquipmentTypeThirdIconValue);
        }
        if ((dirtyFlags & 0xd000000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView24, viewModelExpressEquipmentTypeFourthIconValue);
        }
        if ((dirtyFlags & 0xc000080L) != 0) {
            ViewKt.setHiddenKeepSpace(this.mboundView25, viewModelInvisibleExpressEquipmentTypeDotsIconValue);
        }
        // Service type group visibility comes from slot 16.
        if ((dirtyFlags & 0xc010000L) != 0) {
            ViewKt.setVisibleIf(this.mboundView27, viewModelVisibleExpressServiceTypeViewValue);
        }
        // Service icons come from slots 13, 0, 19 and 1 in that order, and the dots marker comes
        // from slot 22.
        if ((dirtyFlags & 0xc002000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView28, viewModelExpressServiceTypeFirstIconValue);
        }
        if ((dirtyFlags & 0xc000001L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView29, viewModelExpressServiceTypeSecondIconValue);
        }
        if ((dirtyFlags & 0xc080000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView30, viewModelExpressServiceTypeThirdIconValue);
        }
        if ((dirtyFlags & 0xc000002L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView31, viewModelExpressServiceTypeFourthIconValue);
        }
        if ((dirtyFlags & 0xc400000L) != 0) {
            ViewKt.setHiddenKeepSpace(this.mboundView32, viewModelInvisibleExpressServiceTypeDotsIconValue);
        }
        // Departure name from slot 5 goes to mboundView6, the view wired to the departure station
        // box click.
        if ((dirtyFlags & 0xc000020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelDepartureStationNameGet);
        }
        // Arrival name from slot 8 goes to mboundView7, the view wired to the arrival station box
        // click.
        if ((dirtyFlags & 0xc000100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelArrivalStationNameGet);
        }
    }

    // callback impls
    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        // sourceId is the number given to the ClickListener in the constructor. Numbers 1 to 12
        // each call one view-model handler, and callbackArg_0, the clicked view, is not used by
        // any case.
        switch (sourceId) {
            case 1: {
                // Reads the view model at click time instead of keeping one, so clicks always go
                // to the model most recently set.
                ExpressSearchViewModel viewModel = mViewModel;
                // A click that comes before a view model is set, or after it is set to null, does
                // nothing.
                if (viewModel != null) {
                    viewModel.onClickAttention();
                }
                break;
            }
            case 2: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickFavExpAnchorLink();
                }
                break;
            }
            case 3: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from exchangeBtn through mCallback8, which carries number 3.
                    viewModel.onClickSwapStationsButton();
                }
                break;
            }
            case 4: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from mboundView6 (mCallback9, number 4), the view that shows the
                    // departure station name.
                    viewModel.onClickDepartureStationBox();
                }
                break;
            }
            case 5: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickArrivalStationBox();
                }
                break;
            }
            case 6: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from mboundView8 (mCallback11, number 6).
                    viewModel.onClickDateConditionBox();
                }
                break;
            }
            case 7: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickTrainTypeBox();
                }
                break;
            }
            case 8: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickSeatTypeBox();
                }
                break;
            }
            case 9: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickEquipmentTypeBox();
                }
                break;
            }
            case 10: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickServiceTypeBox();
                }
                break;
            }
            case 11: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from mboundView33 (mCallback16, number 11).
                    viewModel.onClickIconDescription();
                }
                break;
            }
            case 12: {
                ExpressSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Number 12 comes from mCallback17, which is attached to the
                    // destinationStation view.
                    viewModel.onClickSearchButton();
                }
                break;
            }
            // Listeners are only built with numbers 1 to 12, so any other sourceId is ignored.
            default:
                break;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ExpressServiceTypeSecondIcon
        flag 1 (0x2L): viewModel.ExpressServiceTypeFourthIcon
        flag 2 (0x4L): viewModel.VisibleFavExpAnchorLink
        flag 3 (0x8L): viewModel.ExpressEquipmentTypeSecondIcon
        flag 4 (0x10L): viewModel.AlreadyReadAttention
        flag 5 (0x20L): viewModel.DepartureStationName
        flag 6 (0x40L): viewModel.AttentionVisible
        flag 7 (0x80L): viewModel.InvisibleExpressEquipmentTypeDotsIcon
        flag 8 (0x100L): viewModel.ArrivalStationName
        flag 9 (0x200L): viewModel.ExpressSeatTypeFourthIcon
        flag 10 (0x400L): viewModel.VisibleExpressTrainTypeView
        flag 11 (0x800L): viewModel.ExpressEquipmentTypeThirdIcon
        flag 12 (0x1000L): viewModel.InvisibleExpressSeatTypeDotsIcon
        flag 13 (0x2000L): viewModel.ExpressServiceTypeFirstIcon
        flag 14 (0x4000L): viewModel.ExpressEquipmentTypeFirstIcon
        flag 15 (0x8000L): viewModel.ExpressSeatTypeSecondIcon
        flag 16 (0x10000L): viewModel.VisibleExpressServiceTypeView
        flag 17 (0x20000L): viewModel.VisibleExpressSeatTypeView
        flag 18 (0x40000L): viewModel.ExpressTrainTypeText
        flag 19 (0x80000L): viewModel.ExpressServiceTypeThirdIcon
        flag 20 (0x100000L): viewModel.ExpressSeatTypeFirstIcon
        flag 21 (0x200000L): viewModel.ExpressSeatTypeThirdIcon
        flag 22 (0x400000L): viewModel.InvisibleExpressServiceTypeDotsIcon
        flag 23 (0x800000L): viewModel.BoardingDate
        flag 24 (0x1000000L): viewModel.ExpressEquipmentTypeFourthIcon
        flag 25 (0x2000000L): viewModel.VisibleExpressEquipmentTypeView
        flag 26 (0x4000000L): viewModel
        flag 27 (0x8000000L): null
        flag 28 (0x10000000L): viewModel.AlreadyReadAttention ? R.drawable.icon_attention_read : R.drawable.icon_attention_unread
        flag 29 (0x20000000L): viewModel.AlreadyReadAttention ? R.drawable.icon_attention_read : R.drawable.icon_attention_unread
    flag mapping end*/
}
