/*
 * Feeds a sectioned RecyclerView list of train line status in one of two modes chosen at
 * construction: all-lines mode puts a settings section and an update-time section before the line
 * sections, and registered-lines mode puts one update-time section before them. Each line section
 * has the line name as its header and one row per LineCondition, shown as a plain row or a
 * delay/stop row depending on the condition value. The caller pushes data through
 * setLineStatusList, setUpdateTime, setConnectionFailure and setServerError. A server error, or a
 * connection failure with no lines, replaces all line sections with one error section. Taps are
 * forwarded to the TopScreenListener.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.RouteEnum;
import jp.co.pridatia.portal.top.listener.TopScreenListener;
import jp.co.pridatia.portal.infra.remote.model.line.info.LineCondition;
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus;

/***********************************************************************
 * マイ路線情報画面 路線情報一覧のアダプター
 */
public class LineInfoShowListAdapter extends a<RecyclerView.ViewHolder> {

    // セクション数の追加項目
    // ・登録路線（路線別）＝【セクション】路線 + 【セクション】更新日時
    private static final int ADDITIONAL_SECTION_NUMBER_REGISTERED_ROUTE = 1;
    // ・路線一覧（全路線）＝【セクション】設定 + 【セクション】路線 + 【セクション】更新日時
    private static final int ADDITIONAL_SECTION_NUMBER_All_ROUTE = 2;
    // セクション逆引き（接続失敗）
    // ・登録路線（路線別）＝空欄 + 路線名を表示させない
    private static final int SECTION_NUMBER_CONNECTION_FAILURE_REGISTERED_ROUTE = 2;
    // ・路線一覧（全路線）＝設定 + 更新日時 + 路線名を表示させない
    private static final int SECTION_NUMBER_CONNECTION_FAILURE_ALL_ROUTE = 3;
    // セクション逆引き（サーバーエラー）
    // ・登録路線（路線別）＝空欄 + 路線名を表示させない
    private static final int SECTION_NUMBER_SERVER_ERROR_REGISTERED_ROUTE = 2;
    // ・路線一覧（全路線）＝設定 + 更新日時 + 路線名を表示させない
    private static final int SECTION_NUMBER_SERVER_ERROR_ALL_ROUTE = 3;
    // アイテム数
    private static final int ITEM_COUNT_CONNECTION_FAILURE = 1;
    private static final int ITEM_COUNT_SERVER_ERROR = 1;
    // アイテム位置
    // ・更新日時
    private static final int POSITION_UPDATE_TIME_HEADER = 2;
    /**
     * Flat list positions of the update-time row, counting section headers as rows: in registered
     * mode the dummy header is 0 and the row is 1; in all-lines mode the setting header and row
     * are 0 and 1, the update-time header is 2 and its row is 3. setUpdateTime refreshes exactly
     * this position.
     */
    private static final int POSITION_UPDATE_TIME_REGISTERED_ROUTE = 1;
    private static final int POSITION_UPDATE_TIME_ALL_ROUTE = 3;
    // ・デフォルト
    private static final int POSITION_DEFAULT_REGISTERED_ROUTE = 2;
    /**
     * Flat position of the first line's header, just after the fixed sections;
     * getSectionCount(String) starts counting from here.
     */
    private static final int POSITION_DEFAULT_ALL_ROUTE = 4;

    // アイテムの種類
    private static final int VIEW_TYPE_NORMAL = 0;
    /**
     * Item types and the section header types below all reach onCreateViewHolder as the same
     * viewType value, so no item type may equal a header type.
     */
    private static final int VIEW_TYPE_DELAYED_OR_STOP = 1;
    private static final int VIEW_TYPE_SETTING = 4;
    private static final int VIEW_TYPE_UPDATE_TIME = 5;
    private static final int VIEW_TYPE_CONNECTION_FAILURE = 6;
    private static final int VIEW_TYPE_SERVER_ERROR = 7;

    // セクションヘッダーの種類
    private static final int SECTION_HEADER_DUMMY_INVISIBLE_BLUE_BACK = 10;
    private static final int SECTION_HEADER_SETTING = 11;
    // ・更新時刻（全体）なので、"すべて" という文字表示タイプ
    private static final int SECTION_HEADER_UPDATE_TIME = 12;
    private static final int SECTION_LINE_NAME = 13;
    // ・路線名非表示
    private static final int SECTION_HEADER_DUMMY_INVISIBLE_LINE_NAME = 14;


    /**
     * Used both for inflating rows and for resolving text colors.
     */
    private Context mContext;
    // 全路線の一覧か、登録路線の一覧か
    private boolean isAllLineInfoShowFragment;
    // 路線名と交通情報のリスト
    private List<LineStatus> mLineStatusList;
    /**
     * Text for the update-time row; it stays null until setUpdateTime is first called.
     */
    private String mUpdateTime;

    // 接続失敗か、サーバーエラーか
    private boolean isConnectionFailure;
    /**
     * A server error takes effect whatever the list holds, while a connection failure only changes
     * the layout when mLineStatusList is empty, so lines already set stay listed when a connection
     * fails.
     */
    private boolean isServerError;

    // リスナー
    private TopScreenListener mListener;

    /**
     * マイ路線情報画面 路線情報一覧のアダプタのコンストラクタ
     *
     * @param context コンテキスト
     * @param isAllLineInfoShowFragment 全路線の一覧か
     * @param listener リスナー
     */
    public LineInfoShowListAdapter(Context context, boolean isAllLineInfoShowFragment, TopScreenListener listener) {
        // The list starts empty and both error flags are false, so at first getSectionCount
        // returns 2 in all-lines mode and 1 in registered mode: just the fixed sections.
        this.mContext = context;
        this.isAllLineInfoShowFragment = isAllLineInfoShowFragment;

        this.mLineStatusList = new ArrayList<>();
        this.mListener = listener;

        this.isConnectionFailure = false;
        this.isServerError = false;
    }

    /**
     * セクション番号→路線名メソッド
     *
     * #sectionに対応する#LineStatusを取得する 注：ADDITIONAL_SECTION_NUMBERを引いた位置から取得する。
     *
     * @param section セクション番号
     * @return 対応する#LineStatus
     */
    private LineStatus getLineStatus(int section) {

        // #LineStatus取得
        int lineStatusPosition = isAllLineInfoShowFragment ?
                section - ADDITIONAL_SECTION_NUMBER_All_ROUTE :
                section - ADDITIONAL_SECTION_NUMBER_REGISTERED_ROUTE;

        // Subtracts the number of fixed sections to get the list index: in all-lines mode section
        // 2 maps to index 0 and section 4 to index 2, and in registered mode section 1 maps to
        // index 0. A section outside the line sections would give an index outside the list, so
        // the callers rule out fixed and error sections first.
        LineStatus lineStatus = mLineStatusList.get(lineStatusPosition);

        return lineStatus;
    }


    /**
     * The server error is checked first, so it wins even when lines are loaded; a connection
     * failure only counts while the list is empty. Example: all-lines mode with three lines gives
     * 3 + 2 = 5 sections. With a server error it gives 3 (setting, update time, one error
     * section), and in registered mode 2 (update time, error).
     */
    @Override
    public int getSectionCount() {

        // #sectionCountの計算

        if (isAllLineInfoShowFragment){
            // 路線一覧（全路線）

            if (isServerError) {
                // サーバーエラー
                return SECTION_NUMBER_SERVER_ERROR_ALL_ROUTE;

            } else if (isConnectionFailure && mLineStatusList.isEmpty()) {
                // 接続失敗
                return SECTION_NUMBER_CONNECTION_FAILURE_ALL_ROUTE;

            }

            return mLineStatusList.size() + ADDITIONAL_SECTION_NUMBER_All_ROUTE;

        } else {

            // 登録路線

            if (isServerError) {
                // サーバーエラー
                return SECTION_NUMBER_SERVER_ERROR_REGISTERED_ROUTE;

            } else if (isConnectionFailure && mLineStatusList.isEmpty()) {
                // 接続失敗
                return SECTION_NUMBER_CONNECTION_FAILURE_REGISTERED_ROUTE;

            }

            return mLineStatusList.size() + ADDITIONAL_SECTION_NUMBER_REGISTERED_ROUTE;
        }
    }

    /**
     * The fixed sections are tested before the error flags, so they always hold their single row,
     * and each error section holds one row. A line section holds one row per condition, so a line
     * with an empty condition list gets zero rows.
     */
    @Override
    public int getItemCount(int section) {

        // セクション内のアイテム数


        if (isAllLineInfoShowFragment) {
            // 全路線

            if (section < ADDITIONAL_SECTION_NUMBER_All_ROUTE) {
                // 「設定」「更新時刻」
                return 1;
            } else if (isServerError) {
                // サーバーエラー
                return ITEM_COUNT_SERVER_ERROR;
            } else if (isConnectionFailure && mLineStatusList.isEmpty()) {
                // 接続失敗
                return ITEM_COUNT_CONNECTION_FAILURE;
            }

            return getLineStatus(section).getConditions().size();

        } else {
            // 登録路線

            if (section < ADDITIONAL_SECTION_NUMBER_REGISTERED_ROUTE) {
                // 「更新時刻」
                return 1;
            } else if (isServerError) {
                // サーバーエラー
                return ITEM_COUNT_SERVER_ERROR;
            } else if (isConnectionFailure && mLineStatusList.isEmpty()) {
                // 接続失敗
                return ITEM_COUNT_CONNECTION_FAILURE;
            }
            return getLineStatus(section).getConditions().size();
        }
    }

    /**
     * Picks what to bind from getHeaderViewType, so the holder class cast in each case must match
     * what onCreateViewHolder built for that same type. The two dummy header types have no case
     * and get nothing bound. The setting and update-time headers share one blue layout and differ
     * only in the string set here.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {

        // #bindView for HeaderViewHolder for section

        switch (getHeaderViewType(section)) {
            case SECTION_HEADER_SETTING:
                BlueBackgroundHeaderViewHolder settingHeader = (BlueBackgroundHeaderViewHolder) holder;
                settingHeader.text.setText(R.string.route_info_list_setting_in_bracket);
                break;
            case SECTION_HEADER_UPDATE_TIME:
                // 更新時刻の本文は#onBindViewHolderで設定する
                // ・本文の「更新時刻」と、右の「すべて」の表示パターン

                BlueBackgroundHeaderViewHolder allNameHeader = (BlueBackgroundHeaderViewHolder) holder;
                allNameHeader.text.setText(R.string.route_info_list_all_route_in_bracket);
                break;
            case SECTION_LINE_NAME:

                if (!(isServerError && isConnectionFailure && mLineStatusList.isEmpty())) {
                    // サーバーエラーの時は、路線名を表示させない
                    RouteNameHeaderViewHolder lineNameHeader = (RouteNameHeaderViewHolder) holder;
                    lineNameHeader.setData(getLineStatus(section));
                    break;
                }
        }
    }

    /**
     * Dispatches on the section's header type rather than the row's view type. This works because
     * each header type goes with one kind of row: the registered-mode dummy header and the
     * update-time header both head the update-time row, and a line-name header heads condition
     * rows. Error sections carry the dummy line-name header type, which has no case, so their rows
     * are not bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int position, int headerPosition) {

        // #bindView for ViewHolder for item セクションに対応した#LineStatusから、セクション内のpositionでitemを取得する

        switch (getHeaderViewType(section)) {
            case SECTION_HEADER_SETTING:
                // 設定 → バインドするデータなし
                break;
            case SECTION_HEADER_DUMMY_INVISIBLE_BLUE_BACK:
            case SECTION_HEADER_UPDATE_TIME:
                // 更新時刻
                UpdateTimeViewHolder updateViewHolder = (UpdateTimeViewHolder) holder;
                updateViewHolder.updateTime.setText(mUpdateTime);
                break;
            case SECTION_LINE_NAME:
                // 路線アイテム
                LineStatus lineStatus = getLineStatus(section);
                // position is the index within the section, so it indexes the line's condition
                // list directly.
                LineCondition lineCondition = lineStatus.getConditions().get(position);

                onBindRouteInfoItemViewHolder(holder, lineCondition, lineStatus.getLineCode());
                break;
        }
    }


    /**
     * #onBindRouteInfoItemViewHolder 交通情報を表すviewHolderの中身を路線情報に応じて変更する
     *
     * @param holder        アイテムのViewHolder
     * @param lineCondition 路線の交通情報
     * @param lineCode      路線コード
     */
    private void onBindRouteInfoItemViewHolder(RecyclerView.ViewHolder holder, LineCondition lineCondition, String lineCode) {

        // Switches on the type the holder was created with; getItemViewType derived that type from
        // this same condition, so the casts below match.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_NORMAL:

                // 通常
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.icon.setImageResource(lineCondition.getCondition().getIconResId());
                normalViewHolder.text.setText(lineCondition.getCondition().getConditionNameResId());
                normalViewHolder.text.setTextColor(ContextCompat.getColor(mContext, lineCondition.getCondition().getTextColorResId()));
                break;
            case VIEW_TYPE_DELAYED_OR_STOP:

                // 遅延（運休）
                DelayViewHolder delayViewHolder = (DelayViewHolder) holder;

                if (lineCondition.getCondition() != null) {
                    delayViewHolder.icon.setImageResource(lineCondition.getCondition().getIconResId());
                    delayViewHolder.condition.setText(lineCondition.getCondition().getConditionNameResId());
                    delayViewHolder.condition.setTextColor(ContextCompat.getColor(mContext, lineCondition.getCondition().getTextColorResId()));
                }

                // Rows are recycled, so every optional row is set both ways; without the else
                // branches, a row shown or hidden for a previous condition would keep that state.
                if (lineCondition.getSection() != null) {
                    // 区間
                    delayViewHolder.sectionRow.setVisibility(View.VISIBLE);
                    delayViewHolder.sectionText.setText(lineCondition.getSection());
                    delayViewHolder.sectionText.setTextColor(ContextCompat.getColor(mContext, lineCondition.getCondition().getTextColorResId()));

                } else {
                    delayViewHolder.sectionRow.setVisibility(View.GONE);
                }

                if (lineCondition.getExpectedTime() != null) {
                    // 見込み時間
                    delayViewHolder.expectedTimeRow.setVisibility(View.VISIBLE);
                    delayViewHolder.expectedTimeText.setText(lineCondition.getExpectedTime());

                } else {
                    delayViewHolder.expectedTimeRow.setVisibility(View.GONE);
                }

                if (lineCondition.getOtherTransport() != null) {
                    // 他線代行
                    delayViewHolder.otherTransportRow.setVisibility(View.VISIBLE);
                    delayViewHolder.otherTransportText.setText(lineCondition.getOtherTransport());

                } else {
                    delayViewHolder.otherTransportRow.setVisibility(View.GONE);
                }

                if (lineCondition.getCause() != null) {
                    // 原因
                    delayViewHolder.causeRow.setVisibility(View.VISIBLE);
                    delayViewHolder.causeText.setText(lineCondition.getCause());

                } else {
                    delayViewHolder.causeRow.setVisibility(View.GONE);
                }
                // The listener is cleared when there is no URL for the same reason, so a recycled
                // row does not keep a tap handler from another condition. The URL is checked again
                // inside onClick because a non-null but empty URL still attaches a listener, which
                // then does nothing.
                if (lineCondition.getUrl() != null) {
                    // URLがあれば、タップで詳細を表示させる
                    delayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null && !TextUtils.isEmpty(lineCondition.getUrl())) {
                                // Sends the condition's id and the section's line code, not the
                                // URL itself.
                                mListener.onClickShowDetail(lineCondition.getConditionId(), lineCode);
                            }
                        }
                    });
                } else {
                    delayViewHolder.itemView.setOnClickListener(null);
                }
                break;
        }
    }

    /**
     * viewType may be an item type or a header type, since both kinds of holder are created here.
     * The two dummy header types share an empty row layout, the setting and update-time headers
     * share the blue header layout, and an unknown type falls back to a normal row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                holder = new NormalViewHolder(inflater.inflate(R.layout.row_line_info_list_normal, parent, false));
                break;
            case VIEW_TYPE_DELAYED_OR_STOP:
                holder = new DelayViewHolder(inflater.inflate((R.layout.row_line_info_list_delay_stop), parent, false));
                break;
            case SECTION_HEADER_DUMMY_INVISIBLE_BLUE_BACK:
                // 「路線情報一覧」のダミーView
                holder = new EmptyItemViewHolder(inflater.inflate(R.layout.row_empty, parent, false));
                break;
            case SECTION_HEADER_SETTING:
                holder = new BlueBackgroundHeaderViewHolder(inflater.inflate(R.layout.header_line_info_list_blue_background, parent, false));
                break;
            case VIEW_TYPE_SETTING:
                holder = new SettingViewHolder(inflater.inflate(R.layout.row_line_info_list_setting, parent, false));
                break;
            case SECTION_HEADER_UPDATE_TIME:
                holder = new BlueBackgroundHeaderViewHolder(inflater.inflate(R.layout.header_line_info_list_blue_background, parent, false));
                break;
            case VIEW_TYPE_UPDATE_TIME:
                holder = new UpdateTimeViewHolder(inflater.inflate(R.layout.row_line_info_list_update_time, parent, false));
                break;
            case SECTION_LINE_NAME:
                holder = new RouteNameHeaderViewHolder(inflater.inflate(R.layout.header_line_info_list_route_name, parent, false));
                break;
            case SECTION_HEADER_DUMMY_INVISIBLE_LINE_NAME:
                // 「路線名」のダミーView
                holder = new EmptyItemViewHolder(inflater.inflate(R.layout.row_empty, parent, false));
                break;
            case VIEW_TYPE_CONNECTION_FAILURE:
                holder = new ConnectionFailureItemViewHolder(inflater.inflate(R.layout.row_connection_failure, parent, false));
                break;
            case VIEW_TYPE_SERVER_ERROR:
                holder = new ServerErrorItemViewHolder(inflater.inflate(R.layout.row_server_error, parent, false));
                break;
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.row_line_info_list_normal, parent, false));
                break;
        }
        return holder;
    }

    /**
     * ViewHolderクラス
     */

    class NormalViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife cannot bind private fields, which is why these fields are package-visible.
         */
        @BindView(R.id.row_normal_icon)
        ImageView icon;
        @BindView(R.id.row_normal_text)
        TextView text;

        private NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DelayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_delay_stop_icon)
        ImageView icon;
        @BindView(R.id.row_delay_stop_text)
        TextView condition;
        /**
         * These four views are containers that are made visible or gone as a whole, while the text
         * views inside them receive the values.
         */
        @BindView(R.id.row_delay_stop_section)
        View sectionRow;
        @BindView(R.id.row_delay_stop_expected_time)
        View expectedTimeRow;
        @BindView(R.id.row_delay_stop_other_transport)
        View otherTransportRow;
        @BindView(R.id.row_delay_stop_cause)
        View causeRow;

        @BindView(R.id.row_delay_stop_section_text)
        TextView sectionText;
        @BindView(R.id.row_delay_stop_expected_time_text)
        TextView expectedTimeText;
        @BindView(R.id.row_delay_stop_other_transport_text)
        TextView otherTransportText;
        @BindView(R.id.row_delay_stop_cause_text)
        TextView causeText;

        @BindView(R.id.row_delay_stop_arrow_icon)
        ImageView arrowIcon;

        private DelayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound fields; each of its three click methods forwards to the adapter's listener and
     * does nothing when the listener is null.
     */
    class SettingViewHolder extends RecyclerView.ViewHolder {
        SettingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.how_to_setting_link)
        void onClickHowToSetting() {
            if (mListener != null) {
                mListener.onClickHowToSetting();
            }
        }

        @OnClick(R.id.route_register_button_line_info_list)
        void onClickRegisterButton() {
            if (mListener != null) {
                mListener.onClickLineRegisterButton();
            }
        }

        @OnClick(R.id.detail_setting_button_line_info_list)
        void onClickSettingButton() {
            if (mListener != null) {
                mListener.onClickSettingButton();
            }
        }
    }

    class UpdateTimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.update_time_line_info_list)
        TextView updateTime;
        @BindView(R.id.how_to_use_link_line_info_list)
        TextView howToUseLink;

        UpdateTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.how_to_use_link_line_info_list)
        void onClickHowToUseLink() {
            if (mListener != null) {
                mListener.onClickHowToUse();
            }
        }

    }

    /**
     * Used for both the setting header and the update-time header; the title text is set in
     * onBindHeaderViewHolder.
     */
    class BlueBackgroundHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.blue_background_header_title)
        TextView text;

        private BlueBackgroundHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onClickLineLocationIcon sends the lineCode and URL map saved by the last setData call, so
     * before the first bind both are null.
     */
    class RouteNameHeaderViewHolder extends RecyclerView.ViewHolder {

        @OnClick(R.id.lineLocationIcon)
        void onClickLineLocationIcon() {
            if (mListener != null) {
                mListener.onClickLineLocationIcon(lineCode, lineLocationUrlMap);
            }
        }

        @BindView(R.id.lineName)
        TextView lineName;
        @BindView(R.id.lineLocationIcon)
        View lineLocationIcon;

        private String lineCode;
        private Map<String, String> lineLocationUrlMap;

        void setData(LineStatus lineStatus) {
            this.lineCode = lineStatus.getLineCode();
            this.lineLocationUrlMap = lineStatus.getTrainLocationUrlMap();

            RouteEnum routeEnum = RouteEnum.getRouteEnumFromRouteId(lineCode);
            this.lineName.setText(routeEnum.getRouteName());
            // The location icon appears whenever the line has a URL map, even an empty one, and is
            // hidden only when the map is null.
            this.lineLocationIcon.setVisibility(lineLocationUrlMap == null ? View.GONE : View.VISIBLE);
        }

        private RouteNameHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds an empty row for the two dummy header types; nothing is bound to it.
     */
    private class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        public EmptyItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the fixed value 2 in both modes; in all-lines mode this is the update-time header
     * row, after the setting header at 0 and the setting row at 1.
     */
    public int getUpdateTimeHeaderPosition() {
        return POSITION_UPDATE_TIME_HEADER;
    }

    /**
     * セクション番号→セクションヘッダータイプメソッド
     */
    @Override
    public int getHeaderViewType(int section) {
        // Sections 0 and 1 in all-lines mode, or 0 in registered mode, always get fixed header
        // types, even during errors. Every later section gets the dummy line-name type while a
        // server error or an empty-list connection failure is active. The registered-mode
        // update-time section gets a dummy header instead of the blue one.
        if (isAllLineInfoShowFragment) {
            // 全路線の場合
            switch (section) {
                case 0:
                    return SECTION_HEADER_SETTING;
                case 1:
                    return SECTION_HEADER_UPDATE_TIME;
                default:
                    // サーバーエラー or 空欄

                    if (isServerError || ((isConnectionFailure) && (mLineStatusList.isEmpty()))) {
                        return SECTION_HEADER_DUMMY_INVISIBLE_LINE_NAME;
                    }

                    return SECTION_LINE_NAME;
            }
        } else {
            // 登録路線の場合
            switch (section) {
                case 0:
                    return SECTION_HEADER_DUMMY_INVISIBLE_BLUE_BACK;
                default:
                    // サーバーエラー or 空欄
                    if (isServerError || ((isConnectionFailure) && (mLineStatusList.isEmpty()))) {
                        return SECTION_HEADER_DUMMY_INVISIBLE_LINE_NAME;
                    }

                    return SECTION_LINE_NAME;
            }
        }
    }

    /**
     * #setLineStatusListメソッド 一覧に反映したいリスト情報
     */
    public void setLineStatusList(List<LineStatus> lineStatusList) {

        // Keeps the given list itself, and refreshes everything because the section count follows
        // its size.
        mLineStatusList = lineStatusList;
        notifyDataSetChanged();
    }

    /**
     * #setUpdateTimeメソッド アップデートタイム
     */
    public void setUpdateTime(String updateTime) {

        mUpdateTime = updateTime;
        // Only the update-time row is refreshed: flat position 3 in all-lines mode or 1 in
        // registered mode, as worked out at the position constants.
        notifyItemChanged(isAllLineInfoShowFragment ? POSITION_UPDATE_TIME_ALL_ROUTE : POSITION_UPDATE_TIME_REGISTERED_ROUTE);
    }

    /**
     * #setConnectionFailureメソッド 接続失敗
     */
    public void setConnectionFailure(boolean isConnectionFailure) {
        this.isConnectionFailure = isConnectionFailure;
        // A full refresh is needed because the flag can change both the number of sections and
        // their header types.
        notifyDataSetChanged();
    }

    /**
     * #setServerErrorメソッド サーバーエラー
     * */
    public void setServerError(boolean isServerError) {
        this.isServerError = isServerError;
        // As with setConnectionFailure, the flag changes the section count and the types, so the
        // whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * #getItemViewTypeメソッド
     *
     * @param section セクション番号
     * @param position アイテム位置
     */
    @Override
    public int getItemViewType(int section, int position, int headerPosition) {

        // Fixed sections are checked before the error flags, then error sections, and then the
        // line's condition at position decides: NOT_DELAYED gives a plain row, and DELAYED, STOP
        // and HAS_INFO give the delay/stop row. Any other condition value falls through to the
        // superclass's getItemViewType.
        if (isAllLineInfoShowFragment) {
            // 全路線の場合

            switch (section) {
                case 0:
                    return VIEW_TYPE_SETTING;
                case 1:
                    return VIEW_TYPE_UPDATE_TIME;
            }
            if (isServerError) {
                return VIEW_TYPE_SERVER_ERROR;
            } else if (isConnectionFailure && mLineStatusList.isEmpty()) {
                return VIEW_TYPE_CONNECTION_FAILURE;
            }
            LineCondition lineCondition = getLineStatus(section).getConditions().get(position);
            switch (lineCondition.getCondition()) {
                case NOT_DELAYED:
                    return VIEW_TYPE_NORMAL;
                case DELAYED:
                case STOP:
                case HAS_INFO:
                    return VIEW_TYPE_DELAYED_OR_STOP;
            }
        } else {
            // 登録路線の場合
            switch (section) {
                case 0:
                    return VIEW_TYPE_UPDATE_TIME;
            }
            if (isServerError) {
                return VIEW_TYPE_SERVER_ERROR;
            } else if (isConnectionFailure && mLineStatusList.isEmpty()) {
                return VIEW_TYPE_CONNECTION_FAILURE;
            }
            LineCondition lineCondition = getLineStatus(section).getConditions().get(position);
            switch (lineCondition.getCondition()) {
                case NOT_DELAYED:
                    return VIEW_TYPE_NORMAL;
                case DELAYED:
                case STOP:
                case HAS_INFO:
                    return VIEW_TYPE_DELAYED_OR_STOP;
            }
        }
        return super.getItemViewType(section, position, headerPosition);
    }

    /**
     * #getSectionCountメソッド 路線コードから、その路線ヘッダーの位置を導き出す
     */
    public int getSectionCount(String lineCode) {

        // Returns the flat position of the matching line's header, counting one header plus one
        // row per condition for each earlier line. Example in all-lines mode with line A (2
        // conditions) then line B: A gives 4 and B gives 4 + 2 + 1 = 7. If no line matches, the
        // position just past the last line's rows is returned.
        int sectionCount = isAllLineInfoShowFragment ?
                POSITION_DEFAULT_ALL_ROUTE :
                POSITION_DEFAULT_REGISTERED_ROUTE;

        for (LineStatus lineStatus : mLineStatusList) {
            if (lineStatus.getLineCode().equals(lineCode)) {
                return sectionCount;
            }
            sectionCount += lineStatus.getConditions().size() + 1;
        }
        return sectionCount;
    }

    /**
     * #ConnectionFailureItemViewHolderクラス　接続失敗時の表示をするためのもの
     */
    private class ConnectionFailureItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Nothing is bound to this row; its layout is shown unchanged.
         */
        private ConnectionFailureItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * #ServerErrorItemViewHolderクラス　サーバーエラー時の表示をするためのもの
     */
    private class ServerErrorItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Like the connection failure holder, this only displays its inflated layout, with no
         * bound views.
         */
        private ServerErrorItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
