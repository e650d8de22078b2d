/*
 * Fetches train operation status. The all-lines and one-line loaders keep their subscriptions in
 * the shared disposables and deliver results on the main thread to a listener for each kind. The
 * line-condition loader instead returns a Single for the caller to subscribe to. On failure, the
 * Throwable is discarded and listeners get a bare onError().
 */
package jp.co.pridatia.portal.infra.remote.client;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo;
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetail;
import jp.co.pridatia.portal.infra.remote.model.line.info.OneLineInfo;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam;
import jp.co.pridatia.portal.network.api.RequestHeaders;
import jp.co.pridatia.portal.network.api.client.ApiClient;
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor;
import jp.co.pridatia.portal.api.service.LineInfoApi;
import jp.co.pridatia.portal.util.AppVersionStore;

/**
 * 運行情報のAPIリクエスト
 */
public class TrainInfoRequest extends ApiLoader {

    public TrainInfoRequest(Context context, String accessToken) {
        // The access token is stored as the base class's session key and sent with every client
        // this class creates.
        super(context, accessToken);
    }

    /**
     * 全路線の運行情報を取得する
     */
    public void loadAllTrainInfo(String versionName) {
        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(context));
        LineInfoApi api = ApiClient.create(context, sessionKey, LineInfoApi.class, interceptor);
        disposables.add(
                api.getAllTrainInfo(AppVersionStore.getVersionName(context), versionName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<AllTrainInfo>() {
                                    @Override
                                    public void accept(AllTrainInfo allTrainInfo) {
                                        // The listener is read when the result arrives; with no
                                        // listener set, the result is dropped.
                                        if (trainInfoListener != null) {
                                            trainInfoListener.onSuccess(allTrainInfo);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // The Throwable is not forwarded, so listeners cannot tell
                                        // a network error from a server or parse error.
                                        if (trainInfoListener != null) {
                                            trainInfoListener.onError();
                                        }
                                    }
                                }
                        )
        );
    }

    /**
     * １路線分の運行情報を取得する
     */
    public void loadOneLineInfo(String lineCode) {
        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(context));
        LineInfoApi api = ApiClient.create(context, sessionKey, LineInfoApi.class, interceptor);
        // Same flow as loadAllTrainInfo, but it uses its own listener, so both loads can be
        // pending at once without their results mixing.
        disposables.add(
                api.getOneLineInfo(lineCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<OneLineInfo>() {
                                    @Override
                                    public void accept(OneLineInfo oneLineInfo) {
                                        if (oneLineListener != null) {
                                            oneLineListener.onSuccess(oneLineInfo);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        if (oneLineListener != null) {
                                            oneLineListener.onError();
                                        }
                                    }
                                }
                        )
        );
    }

    /**
     * stationParam is read while the request is built, so a null one throws here rather than
     * through the Single. The returned Single is not in disposables, so the caller must dispose
     * it.
     */
    public Single<LineConditionDetail> loadLineCondition(int startStationCode, String lineCode, MyStationParam stationParam) {
        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(context));
        return
            ApiClient.create(context, sessionKey, LineInfoApi.class, interceptor)
                    .getLineConditionDetail(startStationCode, lineCode, stationParam.getValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    /* リスナ */

    protected AllTrainInfoListener trainInfoListener;

    /**
     * Replaces any earlier listener, including for a load already in flight.
     */
    public void setTrainInfoListener(AllTrainInfoListener listener) { this.trainInfoListener = listener; }

    // 全路線の運行情報の取得完了を通知
    public interface AllTrainInfoListener {
        void onSuccess(AllTrainInfo data);
        void onError();
    }

    private OneLineInfoListener oneLineListener;

    public void setOneLineListener(OneLineInfoListener listener) { this.oneLineListener = listener; }

    // １路線分の運行情報の取得完了を通知
    public interface OneLineInfoListener{
        void onSuccess(OneLineInfo data);
        void onError();
    }

}
