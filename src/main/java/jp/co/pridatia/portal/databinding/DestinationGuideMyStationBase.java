/*
 * Describes the binding for the my-station selection screen: header, description, image, search
 * area and a RecyclerView, plus two bound values, a list adapter and the screen's view model. A
 * concrete subclass supplies the views through the constructor and implements both setters, while
 * the getters here only return the protected fields.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideMyStationAdapter;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideSettingSelectMyStationViewModel;

public abstract class DestinationGuideMyStationBase extends ViewDataBinding {

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final TextView searchText;

    /**
     * Stays null until a subclass's setAdapter stores it, because this class never writes it;
     * getAdapter returns it as is.
     */
    protected DestinationGuideMyStationAdapter adapter;

    protected DestinationGuideSettingSelectMyStationViewModel viewModel;

    protected DestinationGuideMyStationBase(Object bindingComponent, View root, int localFieldCount
        , TextView descriptionText
        , TextView headerText
        , ImageView imageView
        , RecyclerView recyclerView
        , ConstraintLayout searchLayout
        , TextView searchText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.descriptionText = descriptionText;

        this.headerText = headerText;

        this.imageView = imageView;

        this.recyclerView = recyclerView;

        this.searchLayout = searchLayout;

        this.searchText = searchText;

    }

    /**
     * Abstract, so the subclass decides how a new or null adapter is recorded and reaches the
     * layout.
     */
    public abstract void setAdapter(@Nullable DestinationGuideMyStationAdapter adapter);

    public DestinationGuideMyStationAdapter getAdapter() {
        return adapter;
    }

    /**
     * Same pattern as setAdapter: the subclass decides how the view model is stored and applied,
     * and getViewModel then reads the protected field, which is null before any assignment.
     */
    public abstract void setViewModel(@Nullable DestinationGuideSettingSelectMyStationViewModel viewModel);

    public DestinationGuideSettingSelectMyStationViewModel getViewModel() {
        return viewModel;
    }

}
