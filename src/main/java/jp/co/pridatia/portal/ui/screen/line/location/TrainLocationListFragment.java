/*
 * Displays every line's location and delay in a reorderable list and saves the user's chosen
 * order. onCreateView binds the views, starts loadAllLineLocation and builds the adapter. update
 * then receives the response, sets the time and error flags, and hands the adapter the lines
 * sorted by the saved order. onError switches the adapter to its connection-failure row. The order
 * the adapter holds is saved on pause and on every click that reaches onClick.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.infra.remote.model.line.location.AllLineLocation;
import jp.co.pridatia.portal.infra.remote.model.line.location.LineDelay;
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment;
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils;
import jp.co.pridatia.portal.util.DateUtils;
import jp.co.pridatia.portal.util.TrainLocationOrder;

public class TrainLocationListFragment extends BaseTrainLocationLoadFragment
        implements TrainLocationListAdapter.OnItemClickListener {

    @BindView(R.id.train_location_list_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.train_location_list_loading_progressbar)
    ProgressBar mProgress;

    @BindView(R.id.train_location_list_update_time)
    TextView mUpdateTime;

    @BindView(R.id.header_train_location_list_instruction)
    View mInstructionHeader;

    private TrainLocationListAdapter mAdapter;

    public static TrainLocationListFragment newInstance() {
        return new TrainLocationListFragment();
    }

    private void initView() {
        // Passes the fragment as the listener, so row taps arrive at onClickTrainInfoLink and
        // onClickTrainLocationCell.
        this.mAdapter = new TrainLocationListAdapter(this.mContext, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(this.mAdapter);

        // ItemTouchHelperをRecyclerViewに取り付け
        ItemTouchHelperUtils.attachItemTouchHelper(mRecyclerView, true,
                false, this.mAdapter);
    }

    /**
     * リスト上でユーザーが指定した順番を保存する
     */
    private void putOrder() {
        // Saves the adapter's live list, which already reflects any drags.
        TrainLocationOrder.saveLocationOrder(mContext, this.mAdapter.getLineDelayList());
    }

    private void setUpdateTime() {
        // The shown time is the moment the response was handled, taken from the clock rather than
        // from the response.
        mUpdateTime.setText(getString(R.string.update_time, DateUtils.formatNow(DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbarHelper.setTitle(R.string.title_train_location);
    }

    /**
     * クリック時に並び順を保存する
     */
    @Override
    public void onClick(View view) {
        // Saving before super.onClick stores the order before the base class handles the click.
        putOrder();
        super.onClick(view);
    }

    @Override
    public void onClickTrainInfoLink(int conditionId, String lineCode) {
        // 運行情報詳細画面を開く
        mPageController.addPage(LineInfoDetailFragment.newInstance(conditionId, lineCode));
    }

    @Override
    public void onClickTrainLocationCell(String trainLocationLink) {
        mPageController.addTIDWebViewPage(trainLocationLink, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_location_list, container, false);
        // Views must be bound before initView touches mRecyclerView.
        mUnBinder = ButterKnife.bind(this, view);

        loadAllLineLocation();
        initView();

        return view;
    }

    /**
     * ロケーションデータの取得に失敗した場合
     * 通信エラーを表示する
     */
    @Override
    public void onError() {
        super.onError();
        // The adapter shows the failure row only if it holds no data; otherwise earlier data stays
        // visible.
        this.mAdapter.setConnectionFailure(true);
        mProgress.setVisibility(View.GONE);
        mInstructionHeader.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the order whenever the screen goes to the background.
        putOrder();
    }

    /**
     * ロケーションデータの取得が完了時に画面更新を行う処理
     *
     * @param response 取得したロケーションデータ
     */
    @Override
    protected void update(AllLineLocation response) {
        setUpdateTime();
        mProgress.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Clears any earlier failure; this call notifies, setServerError does not, and setDataList
        // below notifies again.
        this.mAdapter.setConnectionFailure(false);
        this.mAdapter.setServerError(response.isServerError());

        // error画面表示時には非表示にする
        if (response.isServerError()) {
            mInstructionHeader.setVisibility(View.GONE);
        } else {
            mInstructionHeader.setVisibility(View.VISIBLE);
        }

        /*
         * 各路線データを保存した並び順に並び替えて、画面表示を更新します。
         */
        List<LineDelay> sortedLineDelays = TrainLocationOrder.sortByLocationOrder(
            mContext, response.getLineDelays());
        // setDataList renumbers each index to match the sorted order, which later drags depend on.
        this.mAdapter.setDataList(sortedLineDelays);
    }
}
