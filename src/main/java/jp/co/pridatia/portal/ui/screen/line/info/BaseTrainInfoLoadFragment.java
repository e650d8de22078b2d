/*
 * Shared loading cycle for the line-status screens. It creates the TrainInfoRequest on attach,
 * reloads on the toolbar refresh button and once a minute while resumed, and hands each result to
 * the subclass through updateOperationStateList. loadAllLineInfo sends the stored my-station ids
 * joined by dots, or null when none are stored. onResume starts a fresh timer and onPause cancels
 * it and disposes the loader, so timed reloads run only between those two calls. The progress
 * dialog is shown only by a manual refresh and is closed by the success or error callback.
 */
package jp.co.pridatia.portal.ui.screen.line.info;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler;
import jp.co.pridatia.portal.infra.remote.client.TrainInfoRequest;
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation;
import jp.co.pridatia.portal.ui.screen.BaseActivity;
import jp.co.pridatia.portal.ui.screen.BaseFragment;

/**
 * 路線情報画面手継承して、運行情報を取得するonCreateViewを実装する形で
 * 当クラスを継承させる
 * 現在当クラスは「すべての路線」「登録している路線」画面を統轄している
 */
public abstract class BaseTrainInfoLoadFragment extends BaseFragment implements View.OnClickListener, TrainInfoRequest.AllTrainInfoListener {

    /**
     * java.util.Timer runs this task on its own background thread, so loadAllLineInfo is called
     * off the main thread here.
     */
    private class TrainInfoLoaderTimerTask extends TimerTask {

        @Override
        public void run() {
            loadAllLineInfo();
        }
    }

    /** timerTaskを実行するまでの時間 */
    private static final long DELAY_TIME  = 1000L * 60;

    /** timerTaskを繰り返す時間 */
    private static final long REPEAT_TIME = 1000L * 60;

    /** 一定間隔で路線情報を更新するタイマー**/
    private Timer mTimer;

    /**
     * Created once in onAttach and reused after reattachment; this fragment is its result
     * listener.
     */
    protected TrainInfoRequest mLoader;

    /** 更新時に表示されるプログレスダイアログ */
    protected ProgressDialog mProgressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // リフレッシュボタンを追加
        mToolbarHelper.addRefreshButton(this);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The null check keeps a single request object and listener across detach and reattach.
        if (mLoader == null) {
            mLoader = new TrainInfoRequest(mContext, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER);
            mLoader.setTrainInfoListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar refresh button added in onActivityCreated is handled; other views are
        // ignored.
        switch (v.getId()) {
            case R.id.toolbar_refresh_button:
                executeRefresh();
                break;

            default:
                break;
        }
    }

    // region 表示周期処理

    /**
     * 画面表示生成
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Subclasses inflate their own layout; this base class supplies no view.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance and reconfigured each time executeRefresh shows it.
        mProgressDialog = new ProgressDialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    /**
     * 画面表示
     */
    @Override
    public void onResume() {
        super.onResume();

        // 1分周期でタイマー開始
        mTimer = new Timer();
        // The first reload fires 60,000 ms after resume, then every 60,000 ms. A new Timer is made
        // on each resume because a cancelled Timer cannot be scheduled again.
        mTimer.schedule(new TrainInfoLoaderTimerTask(), DELAY_TIME, REPEAT_TIME);
    }

    /**
     * 画面非表示
     */
    @Override
    public void onPause() {
        super.onPause();

        // タイマー終了
        if (mTimer != null) {
            mTimer.cancel();
        }

        // ロードキャンセル
        if (mLoader != null) {
            mLoader.dispose();
        }
    }

    // endregion

    // region データロード

    /**
     * 現在の運行情報取得
     */
    protected void loadAllLineInfo() {
        // A detached fragment skips the load entirely.
        if (getContext() == null) {
            return;
        }

        List<MyStation> myStationList = RMMyStationHandler.getAllMyStationList();
        if (myStationList.isEmpty()) {
            // With no stored stations the request carries null in place of an id list.
            mLoader.loadAllTrainInfo(null);

        } else {
            // stationIdをドット区切りの文字列に変換する
            Observable.fromIterable(myStationList)
                    .map(new Function<MyStation, String>() {
                        @Override
                        public String apply(MyStation s) {
                            // Each station contributes its id; for ids A, B and C the reduce below
                            // yields "A.B.C", and a single id is passed through unchanged.
                            return s.getStationId();
                        }
                    })
                    .reduce(new BiFunction<String, String, String>() {
                        @Override
                        public String apply(String s, String s2) throws Exception {
                            return s + "." + s2;
                        }
                    })
                    .subscribe(new MaybeObserver<String>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(String s) {
                            // Receives the single joined string and sends it with the request.
                            mLoader.loadAllTrainInfo(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // reduce signals onComplete only for an empty source, which the
                            // isEmpty branch above excludes, so for these lists onSuccess is the
                            // path taken.
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    });
        }
    }

    @Override
    public void onSuccess(AllTrainInfo allTrainInfo) {
        // The subclass updates its views first, then the activity's detour state is set and any
        // refresh dialog is closed.
        updateOperationStateList(allTrainInfo);

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).updateDetourInfo(allTrainInfo.hasDetourRoute());
        }

        // The dialog is showing only after a manual refresh, so timer reloads reach this check
        // with nothing to close.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        // エラー時はプログレスダイアログを消す
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The error toast is tied to the open dialog, so failed timer reloads and failed first
            // loads show no toast from this method.
            mProgressDialog.dismiss();
            Toast.makeText(mContext, R.string.common_error_connection_toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 更新処理時
     */
    protected void executeRefresh() {
        // 運行情報ロード
        loadAllLineInfo();

        // The load was started before the dialog is configured and shown; onSuccess or onError
        // closes it later.
        mProgressDialog.setTitle(R.string.line_info_progress_dialog_title);
        mProgressDialog.setMessage(getString(R.string.line_info_progress_dialog_message));

        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back key closes the dialog but does not dispose the loader; only the Cancel button below
        // does. Touches outside are ignored.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stops the pending request before closing the dialog.
                mLoader.dispose();
                dialog.dismiss();
            }
        });
        mProgressDialog.show();
    }

    // endregion

    // region UI

    /**
     * 運行情報を表に反映させる
     */
    protected abstract void updateOperationStateList(AllTrainInfo allTrainInfo);

    // endregion
}
