/*
 * Shows the status of every line in one scrolling list, using the base class's load and one-minute
 * timer cycle. onCreateView reads an optional anchor route id from the arguments, starts a load
 * and then builds the adapter with this fragment as its listener. Each result reaches
 * updateOperationStateList, which fills the adapter and scrolls either to the anchor route or,
 * when the scroll flag was passed, to the update-time header. The TopScreenListener callbacks push
 * settings, detail, route-list and web pages through mPageController or open web dialogs on the
 * hosting activity.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.RouteEnum;
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo;
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus;
import jp.co.pridatia.portal.top.listener.TopScreenListener;
import jp.co.pridatia.portal.ui.screen.BaseActivity;
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment;
import jp.co.pridatia.portal.ui.screen.setting.SettingFragment;
import jp.co.pridatia.portal.ui.screen.setting.train.RegisteredRouteListFragment;
import jp.co.pridatia.portal.util.DateUtils;
import jp.co.pridatia.portal.util.LineStatusFilter;
import jp.co.pridatia.portal.util.ResourceHelper;

/**
 * 全ての路線が表示される路線情報画面
 */
public class AllLineInfoShowFragment extends BaseTrainInfoLoadFragment implements TopScreenListener {
    /** TrainIdに紐づく場所までスクロールさせて表示させるためのキー */
    private static final String KEY_TRAIN_ID = "key_train_id";
    /** 更新日時が書かれているヘッダーまでスクロールさせて表示させるためのキー */
    public static final String KEY_SCROLL_TO_UPDATE_TIME_HEADER = "key_scroll_to_update_time_header";

    // region bindView
    @BindView(R.id.all_line_info_show_fragment_loading_progressbar)
    ProgressBar mProgress;
    @BindView(R.id.all_line_info_show_fragment_recycler_view)
    RecyclerView mRecyclerView;
    // endregion

    private LineInfoShowListAdapter mAdapter;
    /**
     * Route id to scroll to after each load. Nothing here clears it, so every later result,
     * including each timer reload, scrolls back to the same route until
     * setAnchorRouteIdAndUpdateAllLineInfo replaces it.
     */
    private String mAnchorRouteId;

    /**
     * {@link AllLineInfoShowFragment}を生成する。
     */
    public static AllLineInfoShowFragment newInstance() {
        // Delegates with null, so the arguments bundle exists but holds neither a train id nor the
        // scroll flag, and the list opens at position 0.
        return newInstance(null);
    }

    /**
     * {@link AllLineInfoShowFragment}を生成する。
     *
     * @param trainId trainId
     */
    public static AllLineInfoShowFragment newInstance(String trainId) {
        Bundle bundle = new Bundle();
        // A null id is left out of the bundle, so the getString check in onCreateView finds no
        // anchor.
        if (trainId != null) {
            bundle.putString(KEY_TRAIN_ID, trainId);
        }
        AllLineInfoShowFragment fragment = new AllLineInfoShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新日時のヘッダーまでスクロールさせるかを指定して{@link AllLineInfoShowFragment}を生成する。
     *
     * @param scrollToUpdateTimeHeader trueを渡した場合、更新時間ヘッダーの位置までスクロールした状態で表示させる。
     * @return AllLineInfoShowFragment
     */
    public static AllLineInfoShowFragment newInstance(boolean scrollToUpdateTimeHeader) {
        Bundle bundle = new Bundle();
        // Only the flag is stored here; scrollToPosition reads it only when no anchor route id is
        // set.
        bundle.putBoolean(KEY_SCROLL_TO_UPDATE_TIME_HEADER, scrollToUpdateTimeHeader);
        AllLineInfoShowFragment fragment = new AllLineInfoShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_line_info_show, container, false);

        // ButterKnife
        mUnBinder = ButterKnife.bind(this, view);

        // Reads the id set by newInstance(String); a value passed later to
        // setAnchorRouteIdAndUpdateAllLineInfo overwrites it.
        if (getArguments() != null && getArguments().getString(KEY_TRAIN_ID) != null) {
            mAnchorRouteId = getArguments().getString(KEY_TRAIN_ID);
        }
        // ロード開始
        loadAllLineInfo();
        // The load is requested before the adapter exists. A result applied before this call would
        // meet the null-adapter guard in updateOperationStateList and be dropped.
        initView();

        return view;
    }

    private void initView() {
        // A fresh adapter is made on each view creation, so rows from an earlier view are not
        // carried over.
        mAdapter = new LineInfoShowListAdapter(mContext, true, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ツールバーをセット
        mToolbarHelper.setTitle(R.string.title_all_line_info);
    }

    @Override
    public void onClickSettingButton() {
        mPageController.addPage(SettingFragment.newInstance());
    }

    @Override
    public void onClickLineLocationIcon(String routeId, Map<String, String> tidUrlMap) {
        // With zero or one section there is no chooser: the URL is looked up by the clicked
        // routeId itself and the page opens at once.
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
            title.setText(new ResourceHelper(context).getJoinedString(
                R.string.line_info_list_select_section,
                Collections.singletonList(routeEnum.getRouteName())
            ));
            // リスト
            List<String> sectionNames = new ArrayList<>();
            final List<String> urls = new ArrayList<>();
            // Names and URLs are appended in the same iteration order, so dialog row i opens
            // urls.get(i); with entries A then B, tapping the second row opens B's URL.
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
                        // position is the tapped row's index in sectionNames, which matches its
                        // index in urls.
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
        // super.onError has already closed any refresh dialog. The failure state is set only while
        // the adapter and the bound spinner both exist.
        if (mAdapter != null && mProgress != null) {
            mAdapter.setConnectionFailure(true);
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 取りに行った運行情報の一覧を反映させる
     */
    @Override
    protected void updateOperationStateList(final AllTrainInfo allTrainInfo) {
        // When the views are unbound or the adapter is not yet built, the result is dropped and
        // nothing is shown.
        if (mProgress == null || mRecyclerView == null || mAdapter == null) {
            return;
        } else {
            mProgress.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        List<LineStatus> lineStatusList = LineStatusFilter.sortLines(getContext(), allTrainInfo);

        // Clears a failure flag left by an earlier onError, so a success after a failure shows
        // data again.
        mAdapter.setConnectionFailure(false);
        mAdapter.setServerError(allTrainInfo.isServerError());
        mAdapter.setLineStatusList(lineStatusList);
        // The time shown is the moment the result was applied, formatted from the device clock,
        // not a time taken from the response.
        mAdapter.setUpdateTime(getString(R.string.update_time, DateUtils.formatNow(DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)));

        // アンカーの路線までスクロールする
        scrollToPosition(mAnchorRouteId);
    }

    /**
     * 引数に指定されたRouteIdの位置までスクロールさせて表示する。
     *
     * @param routeId スクロールさせて表示したいsectionのrouteId
     */
    public void scrollToPosition(String routeId) {
        // Stays 0, the top of the list, when there is neither an anchor route nor the header flag.
        int scrollPosition = 0;

        // routeIdが指定されていれば、その路線の位置までスクロールさせる
        if (routeId != null) {
            // An anchor route takes priority over the header flag; the adapter's getSectionCount
            // value for that route becomes the target position.
            scrollPosition = mAdapter.getSectionCount(routeId);

        } else if (getArguments() != null && getArguments().getBoolean(KEY_SCROLL_TO_UPDATE_TIME_HEADER, false)) {
            // 更新時間ヘッダーの位置までスクロールさせての表示
            scrollPosition = mAdapter.getUpdateTimeHeaderPosition();
        }

        // 算出したポジションまでスクロールさせる。
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, mAdapter.getSectionCount());
    }

    /**
     * アンカーを設定し、運行情報を再取得する。
     *
     * @param anchorRouteId 路線情報画面の最初に表示させたい路線のRouteId
     */
    public void setAnchorRouteIdAndUpdateAllLineInfo(String anchorRouteId) {
        // Only the anchor is stored here. The scroll happens in updateOperationStateList once the
        // reload result arrives.
        mAnchorRouteId = anchorRouteId;
        loadAllLineInfo();
    }

    /**
     * Casts the hosting activity to BaseActivity to show the usage page in a web dialog.
     */
    @Override
    public void onClickHowToUse() {
        ((BaseActivity)getActivity()).showWebViewDialog(
                this,
                jp.co.pridatia.portal.constant.Url.FEATURE_URL,
                R.string.dialog_title_how_to_use);
    }

    @Override
    public void onClickHowToSetting() {
        ((BaseActivity)getActivity()).showWebViewDialog(
                this,
                jp.co.pridatia.portal.constant.Url.HOW_TO_SETTING,
                R.string.method_setting
        );
    }

    @Override
    public void onClickLineRegisterButton() {
        // Pushes the registered-route list page on top of this screen.
        mPageController.addPage(RegisteredRouteListFragment.newInstance());
    }
}
