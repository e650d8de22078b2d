/*
 * Shows every train route as a checkable row under one fixed header and lets the user mark routes
 * as registered, up to ten. The header takes position 0, so item positions are shifted by one when
 * indexing the list. Tapping a row checks a running count against the limit, adjusts the count and
 * toggles the checkbox, whose change listener writes the new state into that TrainData. The list
 * passed in is changed in place and returned as is by getRouteDataList. A tap on the header link
 * is forwarded to the listener.
 */
package jp.co.pridatia.portal.ui.screen.setting.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.RouteEnum;
import jp.co.pridatia.portal.infra.local.model.TrainData;

public class AllRouteRegisterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_NUMBER = 1;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private static final int REGISTERED_LIMIT = 10;

    private AllRouteRegisterListAdapterListener mListener;
    private Context mContext;

    private List<TrainData> mTrainDataList;
    /**
     * Seeded by scanning the list in the constructor and adjusted on each accepted tap; an empty
     * list starts at zero.
     */
    private int registeredCount = 0;

    public AllRouteRegisterListAdapter(Context context, List<TrainData> dataList,
                                       AllRouteRegisterListAdapterListener listener) {
        mContext = context;
        mTrainDataList = dataList;
        mListener = listener;
        for (TrainData d : dataList) {
            if (d.isRegistered()) {
                registeredCount++;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always at least one, for the header, even when the list is empty.
        return mTrainDataList.size() + HEADER_NUMBER;
    }

    public List<TrainData> getRouteDataList() {
        return mTrainDataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                break;
            case VIEW_TYPE_ITEM:
                // Position 1 maps to list index 0 because of the header.
                final TrainData trainData = mTrainDataList.get(position - HEADER_NUMBER);
                RouteEnum routeEnum = RouteEnum.getRouteEnumFromRouteId(trainData.getRouteId());
                final ViewHolder itemViewHolder = (ViewHolder) holder;

                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At ten registered, only taps on rows that are already registered get
                        // through. Tapping a registered row drops the count to nine and unchecks
                        // it; tapping an unregistered row only shows the limit toast.
                        if (registeredCount == REGISTERED_LIMIT && !trainData.isRegistered()) {
                            Toast.makeText(mContext, mContext.getString(R.string.registered_limit, REGISTERED_LIMIT),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (trainData.isRegistered()) {
                            registeredCount--;
                        } else if (!trainData.isRegistered()) {
                            registeredCount++;
                        }
                        // Toggling fires the checkbox listener set below, which stores the new
                        // state in trainData.
                        itemViewHolder.checkBox.toggle();
                    }
                });

                itemViewHolder.routeIcon.setImageResource(routeEnum.getIconResourceId());
                itemViewHolder.routeName.setText(routeEnum.getRouteName());
                itemViewHolder.sectionName.setText(routeEnum.getSectionIdWithoutStationNumber());

                // Replaced before setChecked, so a recycled row's previous listener cannot write
                // this row's state into the TrainData it was bound to before.
                itemViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        trainData.setRegistered(b);
                    }
                });

                // Brings the view in line with the data; the listener then writes the same value
                // back.
                itemViewHolder.checkBox.setChecked(trainData.isRegistered());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = inflater.inflate(R.layout.header_how_to_setting, parent, false);
                return new HeaderViewHolder(view);
            case VIEW_TYPE_ITEM:
                view = inflater.inflate(R.layout.row_all_route_list, parent, false);
                return new ViewHolder(view);
            default:
                // Unknown view types fall back to the item layout.
                view = inflater.inflate(R.layout.row_all_route_list, parent, false);
                return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.how_to_setting_link)
        void onClickHowToSetting() {
            // The click reaches here through the generated binding's debounced listener.
            mListener.onClickHowToUse();
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.all_route_list_route_icon)
        ImageView routeIcon;

        @BindView(R.id.all_route_list_route_name)
        TextView routeName;

        @BindView(R.id.all_route_list_section_name)
        TextView sectionName;

        @BindView(R.id.all_route_list_checkbox)
        CheckBox checkBox;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AllRouteRegisterListAdapterListener {
        void onClickHowToUse();
    }
}
