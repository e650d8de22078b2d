/*
 * Shows line status only for the routes the user has registered, on the same load and timer cycle
 * as the base class. Each result goes to updateOperationStateList, which either shows the empty
 * view when nothing is registered or fills the adapter with the ordered lines and scrolls to the
 * anchor route. Several TopScreenListener callbacks do nothing on this screen; route registration
 * opens from the btn_register_line button instead.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.RouteEnum;
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler;
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo;
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus;
import jp.co.pridatia.portal.top.listener.TopScreenListener;
import jp.co.pridatia.portal.ui.screen.BaseActivity;
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment;
import jp.co.pridatia.portal.ui.screen.setting.train.RouteRegistrationFragment;
import jp.co.pridatia.portal.util.DateUtils;
import jp.co.pridatia.portal.util.LineStatusFilter;
import jp.co.pridatia.portal.util.ResourceHelper;

/**
 * 登録したstationIdに対して路線情報を表示する画面
 */
public class RegisteredLineInfoShowFragment extends BaseTrainInfoLoadFragment implements TopScreenListener {
    /** TrainIdに紐づく場所までスクロールさせて表示させるためのキー */
    private static final String KEY_TRAIN_ID = "key_train_id";

    // region bindView
    @BindView(R.id.registered_line_info_show_fragment_loading_progressbar)
    ProgressBar mProgress;
    @BindView(R.id.registered_line_info_show_fragment_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    // endregion

    private LineInfoShowListAdapter mAdapter;
    /**
     * Anchor route kept across reloads: every successful load with routes registered scrolls to it
     * again until setAnchorRouteIdAndUpdateAllLineInfo replaces it.
     */
    private String mAnchorRouteId;

    /**
     * Instanceを取得する
     *
     * @return Instance
     */
    public static RegisteredLineInfoShowFragment newInstance() {
        // No arguments bundle is set at all; the null check on getArguments in onCreateView covers
        // this.
        return new RegisteredLineInfoShowFragment();
    }

    /**
     * trainIdに紐づく位置を初めに表示させるためのインスタンスを生成する。
     *
     * @param trainId 初めに表示させたいtrainId
     * @return RegisteredLineInfoShowFragment
     */
    public static RegisteredLineInfoShowFragment newInstance(String trainId) {
        Bundle bundle = new Bundle();
        // Stored even when null; the getString check in onCreateView then treats it as no anchor.
        bundle.putString(KEY_TRAIN_ID, trainId);
        RegisteredLineInfoShowFragment fragment = new RegisteredLineInfoShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registered_line_info_show, container, false);

        // ButterKnife
        mUnBinder = ButterKnife.bind(this, view);

        // Takes the anchor passed to newInstance(String), if any.
        if (getArguments() != null && getArguments().getString(KEY_TRAIN_ID) != null) {
            mAnchorRouteId = getArguments().getString(KEY_TRAIN_ID);
        }
        // ロード開始
        loadAllLineInfo();
        // The load is requested before the adapter exists; a result applied earlier than this
        // would be dropped by the null-adapter guard.
        initView();

        return view;
    }

    private void initView() {
        mAdapter = new LineInfoShowListAdapter(mContext, false, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ツールバーをセット
        mToolbarHelper.setTitle(R.string.title_registered_line_info);
    }

    /**
     * Setting button clicks are ignored on this screen.
     */
    @Override
    public void onClickSettingButton() {
        // 何もしない
    }

    @Override
    public void onClickLineLocationIcon(String routeId, Map<String, String> tidUrlMap) {
        // With zero or one section the URL is looked up by the clicked routeId itself and the page
        // opens without a chooser.
        if (tidUrlMap.size() <= 1) {
            // 区間が1つの場合はクリックと同時にページを開く
            mPageController.addTIDWebViewPage(tidUrlMap.get(routeId), true);

        } else {
            Context context = getContext();
            // Without a context no dialog can be built, so the click is ignored.
            if (context == null) {
                return;
            }

            RouteEnum routeEnum = RouteEnum.getRouteEnumFromRouteId(routeId);
            // タイトル
            TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_title, null);
            title.setText(new ResourceHelper(context).getJoinedString(R.string.line_info_list_select_section, Collections.singletonList(routeEnum.getRouteName())));
            // リスト
            List<String> sectionNames = new ArrayList<>();
            final List<String> urls = new ArrayList<>();
            // Names and URLs are appended in the same order, so dialog row i opens urls.get(i).
            for (Map.Entry<String, String> entry : tidUrlMap.entrySet()) {
                sectionNames.add(getString(RouteEnum.getRouteEnumFromRouteId(entry.getKey()).getSectionIdWithoutStationNumber()));
                urls.add(entry.getValue());
            }

            // ダイアログ生成
            new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setCustomTitle(title)
                    .setCancelable(true)
                    .setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sectionNames), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int position) {
                            mPageController.addTIDWebViewPage(urls.get(position), true);
                        }
                    })
                    .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onClickShowDetail(int position, String routeId) {
        mPageController.addPage(LineInfoDetailFragment.newInstance(position, routeId));
    }

    /**
     * エラーが発生したときの処理
     */
    @Override
    public void onError() {
        super.onError();
        // The empty view is hidden as well, so a failure never shows the not-registered view.
        // Nothing changes unless all three views exist.
        if (mAdapter != null && mProgress != null && mEmptyView != null) {
            mAdapter.setConnectionFailure(true);
            mProgress.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 取りに行った運行情報の一覧を反映させる
     */
    @Override
    protected void updateOperationStateList(final AllTrainInfo allTrainInfo) {
        // Drops the result when any bound view or the adapter is missing.
        if (mProgress == null || mRecyclerView == null || mAdapter == null || mEmptyView == null) {
            return;
        }
        // The spinner is hidden before the registration check, so it disappears in both outcomes.
        mProgress.setVisibility(View.GONE);

        // With nothing registered only the empty view is shown: the list's visibility and the
        // adapter's contents stay as they were, and no scroll happens.
        if (RMTrainDataHandler.isNotRegistered(getContext())) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        // Orders the raw line list with orderLines rather than sorting the whole AllTrainInfo, as
        // the all-lines screen does.
        List<LineStatus> lineStatusList = LineStatusFilter.orderLines(mContext, allTrainInfo.getLines());

        mRecyclerView.setVisibility(View.VISIBLE);
        // Hides an empty view left from an earlier result once routes have been registered.
        mEmptyView.setVisibility(View.GONE);
        mAdapter.setConnectionFailure(false);
        mAdapter.setServerError(allTrainInfo.isServerError());
        mAdapter.setLineStatusList(lineStatusList);
        // The time shown is when the result was applied, from the device clock.
        mAdapter.setUpdateTime(getString(R.string.update_time, DateUtils.formatNow(DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)));
        scrollToPosition(mAnchorRouteId);
    }

    /**
     * インデックスを渡しそこまでスクロールさせる
     *
     * @param routeId 初めに表示させたTrainId
     */
    public void scrollToPosition(String routeId) {
        // The route id is passed even when null, and the adapter's result is used as the position;
        // offset 0 places that item at the top edge of the list.
        int scrollPosition = mAdapter.getSectionCount(routeId);

        // 引数に指定されたRouteIdのsectionのポジションまでスクロールさせる。
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, 0);
    }

    /**
     * アンカーを設定し、運行情報を再取得する。
     *
     * @param anchorRouteId マイ路線画面の最初に表示させたい路線の識別子
     */
    public void setAnchorRouteIdAndUpdateAllLineInfo(String anchorRouteId) {
        // Only the anchor is stored here; the scroll follows in updateOperationStateList when the
        // reload returns.
        mAnchorRouteId = anchorRouteId;
        loadAllLineInfo();
    }

    @Override
    public void onClickHowToUse() {
        ((BaseActivity)getActivity()).showWebViewDialog(
                this,
                jp.co.pridatia.portal.constant.Url.FEATURE_URL,
                R.string.dialog_title_how_to_use);
    }

    /**
     * The setting help link is ignored on this screen.
     */
    @Override
    public void onClickHowToSetting() {
        // 何もしない
    }

    /**
     * The line register callback is ignored here; registration goes through onClickRegisterButton.
     */
    @Override
    public void onClickLineRegisterButton() {
        // 何もしない
    }

    /**
     * 路線登録ボタン押下時処理
     */
    @OnClick(R.id.btn_register_line)
    protected void onClickRegisterButton() {
        // Bound by ButterKnife.bind in onCreateView; each tap pushes a new registration page.
        mPageController.addPage(new RouteRegistrationFragment());
    }

}
