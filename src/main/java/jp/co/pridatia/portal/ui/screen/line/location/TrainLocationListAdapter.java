/*
 * Feeds the train-location RecyclerView with one row per LineDelay, or with a single error row
 * when a server error, or a connection failure with no data, is flagged. getItemCount and
 * getItemViewType check the flags in the same order, so onCreateViewHolder builds the matching
 * holder and onBindViewHolder fills only line-info rows. Drag moves reorder mLineDelayList in
 * place and renumber each item's index, and the fragment reads the reordered list back through
 * getLineDelayList to save it. Taps on a row's containers go to the OnItemClickListener, and long
 * presses vibrate.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import java.util.ArrayList;
import java.util.List;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.ConditionEnum;
import jp.co.pridatia.portal.constant.RouteEnum;
import jp.co.pridatia.portal.infra.remote.model.line.location.LineDelay;
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils;
import jp.co.pridatia.portal.ui.util.VibrationUtils;

public class TrainLocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperUtils.ItemTouchHelperListener {

    private Context mContext;

    /**
     * Replaced by reference in setDataList and reordered in place by onMoved, so the list the
     * caller passed in is the one that changes.
     */
    private List<LineDelay> mLineDelayList;

    private OnItemClickListener mListener;

    /**
     * When true, the failure row replaces the list only while the list is empty.
     */
    private boolean isConnectionFailure;

    /**
     * Takes precedence over every other state, including loaded data.
     */
    private boolean isServerError;

    private static final int VIEW_TYPE_CONNECTION_FAILURE = 1;

    private static final int VIEW_TYPE_ITEM_SERVER_ERROR = 2;

    /**
     * Value 4 marks data rows; onCreateViewHolder also falls back to this layout for any unknown
     * type.
     */
    private static final int VIEW_TYPE_ITEM_LINE_INFO = 4;

    private static final int COUNT_OF_ITEM_CONNECTION_FAILURE = 1;

    private static final int COUNT_OF_ITEM_SERVER_ERROR = 1;

    TrainLocationListAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mLineDelayList = new ArrayList<>();
        this.isConnectionFailure = false;
        this.isServerError = false;
        this.mListener = listener;
    }

    /**
     * リストの並び順に合わせてindexを更新します。
     */
    private void updateIndex() {
        // Makes each item's index equal its list position, e.g. [A, B, C] with C moved to the
        // front becomes C=0, A=1, B=2; onMoved relies on this to find the drop position.
        int index = 0;
        for (LineDelay lineDelay : this.mLineDelayList) {
            lineDelay.setIndex(index);
            index++;
        }
    }

    /**
     * サーバーエラーの場合、エラーのアイテムだけ表示します。
     * 通信エラー時でリストデータが空の場合も同様です。
     * それ以外はリストデータの件数を表示します。
     */
    @Override
    public int getItemCount() {
        // A server error yields exactly one row even when data is present.
        if (this.isServerError) {
            return COUNT_OF_ITEM_SERVER_ERROR;
        }

        // On a connection failure with data already loaded, the old rows stay visible.
        if (this.isConnectionFailure && this.mLineDelayList.isEmpty()) {
            return COUNT_OF_ITEM_CONNECTION_FAILURE;
        }

        return mLineDelayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, which holds because both error states report a count
        // of 1.
        if (this.isServerError) {
            return VIEW_TYPE_ITEM_SERVER_ERROR;
        }

        if (this.isConnectionFailure && this.mLineDelayList.isEmpty()) {
            return VIEW_TYPE_CONNECTION_FAILURE;
        }

        return VIEW_TYPE_ITEM_LINE_INFO;
    }

    List<LineDelay> getLineDelayList() {
        return mLineDelayList;
    }

    /**
     * onCreateViewHolderで作成されたViewHolderに対してデータ割り当て
     * ViewTypeが路線情報以外の場合は、早期リターン
     *
     * @param holder   対象となるViewHolder
     * @param position RecyclerView要素のリスト上のインデックス
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Error rows are static, so there is nothing to bind.
        if (holder.getItemViewType() != VIEW_TYPE_ITEM_LINE_INFO) {
            return;
        }

        final LineDelay data = mLineDelayList.get(position);
        if (data == null) {
            return;
        }

        // The route enum from the line code supplies both the displayed route name and the section
        // string resource.
        RouteEnum routeEnum = RouteEnum.getRouteEnumFromRouteId(data.getLineCode());
        LineInfoItemViewHolder lineInfoItemViewHolder = (LineInfoItemViewHolder) holder;

        // Set on every bind, so a recycled holder opens the link of the row it currently shows.
        lineInfoItemViewHolder.trainLocationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickTrainLocationCell(data.getTrainLocationLink());
            }
        });

        // Stored on the holder so onMoved can find the LineDelay behind each dragged row.
        lineInfoItemViewHolder.data = data;
        lineInfoItemViewHolder.routeName.setText(routeEnum.getRouteName());
        lineInfoItemViewHolder.section.setText(mContext.getString(R.string.bracket,
                mContext.getString(routeEnum.getSectionIdWithStationNumber())));

        /*
         * 0→遅延なし、-1→遅延情報取得エラー、100以上→長い遅延、それ以外→遅延分数を表示します。
         */
        if (data.getDelayMin() == 0) {
            lineInfoItemViewHolder.delayTime.setText(R.string.train_location_list_delay_min_non);
            lineInfoItemViewHolder.delayTime.setTextColor(ContextCompat.getColor(mContext, R.color.not_delay));
        } else if (data.getDelayMin() == -1) {
            lineInfoItemViewHolder.delayTime.setText(R.string.train_location_list_delay_min_error);
            lineInfoItemViewHolder.delayTime.setTextColor(ContextCompat.getColor(mContext, R.color.stop));
        } else if (100 <= data.getDelayMin()) {
            lineInfoItemViewHolder.delayTime.setText(R.string.train_location_list_delay_min_long);
            lineInfoItemViewHolder.delayTime.setTextColor(ContextCompat.getColor(mContext, R.color.stop));
        } else {
            // Reached for 1 to 99 and for negatives other than -1, e.g. 25 is formatted into the
            // short-delay string; every non-zero case uses the stop colour.
            lineInfoItemViewHolder.delayTime.setText(mContext.getString(R.string.train_location_list_delay_min_short, data.getDelayMin()));
            lineInfoItemViewHolder.delayTime.setTextColor(ContextCompat.getColor(mContext, R.color.stop));
        }

        /*
         * 不明・ダイヤどおり運行の場合は表示しません。それ以外は表示します。
         */
        if (data.getCondition() == ConditionEnum.UNKNOWN || data.getCondition() == ConditionEnum.NOT_DELAYED) {
            lineInfoItemViewHolder.trainInfoContainer.setVisibility(View.GONE);
        } else {
            lineInfoItemViewHolder.trainInfoContainer.setVisibility(View.VISIBLE);
            lineInfoItemViewHolder.icon.setBackgroundResource(data.getCondition().getTopIconResId());
            lineInfoItemViewHolder.condition.setText(data.getCondition().getConditionNameResId());
            lineInfoItemViewHolder.condition.setTextColor(ContextCompat.getColor(mContext, data.getCondition().getTextColorResId()));

            // Passes the condition id and line code so the listener can open the matching detail
            // page.
            lineInfoItemViewHolder.trainInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickTrainInfoLink(data.getConditionId(), data.getLineCode());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row RecyclerView layout params without
        // attaching it.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case VIEW_TYPE_CONNECTION_FAILURE:
                vh = new ConnectionFailureItemViewHolder(layoutInflater.inflate(R.layout.row_connection_failure, parent, false));
                break;
            case VIEW_TYPE_ITEM_SERVER_ERROR:
                vh = new ServerErrorItemViewHolder(layoutInflater.inflate(R.layout.row_server_error, parent, false));
                break;
            case VIEW_TYPE_ITEM_LINE_INFO:
            default:
                vh = new LineInfoItemViewHolder(layoutInflater.inflate(R.layout.row_train_location_list_item, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onMoved(@NonNull RecyclerView.ViewHolder sourceViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {
        // Both holders are cast to LineInfoItemViewHolder, so this expects moves only between data
        // rows. The drop position is the target's index. For example, dragging A at 0 onto C at 2
        // gives [B, C] after the removal and [B, C, A] after the insert.
        LineDelay source = ((LineInfoItemViewHolder) sourceViewHolder).data;
        int target = ((LineInfoItemViewHolder) targetViewHolder).data.getIndex();

        // 移動元を削除してから、移動先のindexに挿入して並び替える
        mLineDelayList.remove(source);
        mLineDelayList.add(target, source);

        // 並び替え後にindexを更新する
        updateIndex();
    }

    /**
     * Removal is a no-op: rows are never deleted from the list.
     */
    @Override
    public void onRemoved(int position) {

    }

    /**
     * 接続失敗であることを設定する
     * データ保持していない場合は、通信失敗アイテムを1つだけ表示する
     *
     * @param isConnectionFailure ネットワーク失敗時のアイテムの表示/非表示
     */
    void setConnectionFailure(boolean isConnectionFailure) {
        this.isConnectionFailure = isConnectionFailure;
        // A full refresh is needed because toggling the flag can change both the item count and
        // the view type.
        notifyDataSetChanged();
    }

    /**
     * データリストをセットする
     *
     * @param dataList アダプターにセットされるデータリスト
     */
    public void setDataList(List<LineDelay> dataList) {
        // The list is kept by reference, not copied; indexes are renumbered before the redraw.
        this.mLineDelayList = dataList;
        updateIndex();
        notifyDataSetChanged();
    }

    /**
     * サーバーエラーであることを設定する
     *
     * @param isServerError サーバーエラー時のアイテムの表示/非表示
     */
    void setServerError(boolean isServerError) {
        // Does not notify by itself; the fragment calls setDataList right after, and that call's
        // notifyDataSetChanged redraws with the new flag.
        this.isServerError = isServerError;
    }

    /**
     * 運行情報リストクリック時の処理を管理するリスナー
     */
    public interface OnItemClickListener {
        void onClickTrainInfoLink(int conditionId, String lineCode);

        void onClickTrainLocationCell(String trainLocationLink);
    }

    /**
     * row_train_location_list_item.xmlを管理するViewHolderクラス
     * row_train_location_list_item.xmlの項目を保持する
     */
    class LineInfoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.train_location_list_item_train_location_container)
        View trainLocationContainer;

        /**
         * Assigned in onBindViewHolder and read by onMoved.
         */
        LineDelay data;

        @BindView(R.id.train_location_list_item_route_name)
        TextView routeName;

        @BindView(R.id.train_location_list_item_delay_time)
        TextView delayTime;

        @BindView(R.id.train_location_list_item_section)
        TextView section;

        @BindView(R.id.train_location_list_item_train_info_container)
        View trainInfoContainer;

        @BindView(R.id.train_location_list_item_condition_icon)
        ImageView icon;

        @BindView(R.id.train_location_list_item_condition_text)
        TextView condition;

        private LineInfoItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bindを実行することで自動的に@BindViewをViewと紐付けてくれる
            ButterKnife.bind(this, itemView);
        }

        /**
         * ユーザーがアイテムを長押しした際に振動させる
         *
         * @return 長押しを処理したかどうか
         */
        @OnLongClick({R.id.train_location_list_item_train_location_container,
         R.id.train_location_list_item_train_info_container}
        )
        boolean onLongClick() {
            // Returning true consumes the long press, so no click follows it.
            VibrationUtils.vibrate(mContext, 100L);
            return true;
        }
    }

    class ServerErrorItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_server_error_text)
        TextView text;

        private ServerErrorItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Text is set once here, because onBindViewHolder returns early for this view type.
            text.setText(R.string.train_location_list_row_server_error_text);
        }
    }

    private class ConnectionFailureItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * No fields: the connection-failure layout is shown as inflated.
         */
        private ConnectionFailureItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
