/*
 * Binds a list row holding a name text, a type spinner and a delete icon to an adapter variable
 * and a view model variable. Each setter ORs in a dirty bit (0x1 adapter, 0x2 view model) and
 * requests a rebind, while invalidateAll sets 0x4 for a full rebind. executeBindings then updates
 * only the views those bits affect. Row events come back through three callback listeners, and
 * each forwards to whatever view model is current when it fires.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.callback.ItemSelectedListener;
import jp.co.pridatia.portal.callback.LongClickListener;
import jp.co.pridatia.portal.constant.MyStationType;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationItemViewModel;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationTypeAdapter;

/**
 * One object serves as handler for the long-click, item-selected and click listeners built in the
 * constructor; the adapter and viewModel fields it writes are inherited from MyStationTypeBase.
 */
public class ItemMyStationBindingImpl
        extends MyStationTypeBase
        implements ClickListener.ClickHandler,
        LongClickListener.LongClickHandler,
        ItemSelectedListener.ItemSelectedHandler {

    /**
     * Both tables stay null (see the static block), so mapBindings has no included layouts and no
     * id-only views to collect beyond the four tagged ones.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener deleteClickListener;
    private final ImageView deleteIcon;
    private final AdapterViewBindingAdapter.OnItemSelected itemSelectedListener;
    private final View.OnLongClickListener longClickListener;
    private final LinearLayout rootLayout;
    private final TextView stationNameView;
    private final AppCompatSpinner typeSpinner;
    // Bit set of bindings that still have to be evaluated
    private long dirtyFlags;

    public ItemMyStationBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ItemMyStationBindingImpl.includes, ItemMyStationBindingImpl.viewsWithIds));
    }

    private ItemMyStationBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        // All bits stay set only until invalidateAll at the end of this constructor replaces them
        // with 0x4.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) array[0]).setTag((Object)null);
        (this.stationNameView = (TextView) array[1]).setTag((Object)null);
        (this.typeSpinner = (AppCompatSpinner) array[2]).setTag((Object)null);
        (this.deleteIcon = (ImageView) array[3]).setTag((Object)null);
        this.setRootTag(view);
        // The source ids (3, 1, 2) are passed back to the handlers, but each handler ignores them
        // because this binding owns only one listener of each kind.
        this.deleteClickListener = new ClickListener(this, 3);
        this.longClickListener = new LongClickListener(this, 1);
        this.itemSelectedListener = new ItemSelectedListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter called during the view updates
        // sets fresh bits and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int position = 0;
        final MyStationTypeAdapter adapter = this.adapter;
        final MyStationItemViewModel viewModel = this.viewModel;
        // Any of the three bits means the spinner selection is recomputed, since it depends on
        // both the adapter and the station type. Example: after setAdapter alone the flags are
        // 0x1, so the position is looked up again but the name text is left as it was.
        final long selectionFlags = dirtyFlags & 0x7L;
        String stationName;
        if (selectionFlags != 0L) {
            MyStation myStation;
            if (viewModel != null) {
                myStation = viewModel.getMyStation();
            } else {
                myStation = null;
            }
            MyStationType myStationType = null;
            if (myStation != null) {
                myStationType = myStation.getMyStationType();
            }
            if (adapter != null) {
                // Position stays 0 when there is no adapter, and a null station type is still
                // passed to getPosition.
                position = adapter.getPosition(myStationType);
            }
            // With only 0x1 set, stationName stays null here, but the text is not written because
            // the 0x6 test below fails too.
            if ((dirtyFlags & 0x6L) != 0x0L && myStation != null) {
                stationName = myStation.getStationName();
            } else {
                stationName = null;
            }
        } else {
            stationName = null;
        }
        // Listeners are attached only on a full rebind; they read this.viewModel when fired, so a
        // new view model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.rootLayout.setOnLongClickListener(this.longClickListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.typeSpinner, this.itemSelectedListener, null, null);
            this.deleteIcon.setOnClickListener(this.deleteClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.stationNameView, stationName);
        }
        // The adapter is set before the selection below, so the computed position indexes the new
        // adapter's items.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.typeSpinner.setAdapter(adapter);
        }
        if (selectionFlags != 0L) {
            this.typeSpinner.setSelection(position);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags instead of ORing them. A full rebind still takes
            // every branch of executeBindings because each mask tested there (0x7, 0x6, 0x5, 0x4)
            // includes 0x4.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemSelectedAt(final int sourceId, final AdapterView adapterView, final View view, final int position, final long id) {
        final MyStationItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onMyStationTypeSelected(position);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Any id other than BR.adapter or BR.viewModel yields false, telling the caller this
        // layout has no such variable.
        boolean b = true;
        if (BR.adapter == variableId) {
            this.setAdapter((MyStationTypeAdapter)variable);
        }
        else if (BR.viewModel == variableId) {
            this.setViewModel((MyStationItemViewModel)variable);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final boolean onLongClicked(final int sourceId, final View view) {
        final MyStationItemViewModel viewModel = this.viewModel;
        // Without a view model the long press is left unconsumed; otherwise the view model's
        // result decides.
        return viewModel != null && viewModel.onLongClick();
    }

    @Override
    public final void onClicked(final int sourceId, final View view) {
        final MyStationItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClickDeleteIcon();
        }
    }

    public void setAdapter(final MyStationTypeAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public void setViewModel(final MyStationItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = null;
    }
}
