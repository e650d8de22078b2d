/*
 * Fetches train positions in two ways. One loads the position of one train, found by line code,
 * date and train id. The other loads all lines' positions, using the app version name and a
 * station parameter. Each keeps its subscription in the shared disposables so dispose() cancels
 * it. Results reach the matching listener on the main thread, and any error becomes a no-argument
 * callback.
 */
package jp.co.pridatia.portal.infra.remote.client;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.co.pridatia.portal.infra.remote.model.line.location.AllLineLocation;
import jp.co.pridatia.portal.infra.remote.model.line.location.OneTrainLocation;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam;
import jp.co.pridatia.portal.network.api.RequestHeaders;
import jp.co.pridatia.portal.network.api.client.ApiClient;
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor;
import jp.co.pridatia.portal.api.service.TrainLocationApi;
import jp.co.pridatia.portal.util.AppVersionStore;

/**
 * リクエスト
 */
public class TrainLocationRequest extends ApiLoader {

    public TrainLocationRequest(Context context, String accessToken) {
        // The access token is stored as the base class's session key for the clients built below.
        super(context, accessToken);
    }

    /**
     * 一編成の位置を取得する
     */
    public void loadOneTrainLocation(String lineCode, String date, String trainId) {
        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(context));
        TrainLocationApi api = ApiClient.create(context, sessionKey, TrainLocationApi.class, interceptor);

        // Results and errors are delivered on the main thread because of observeOn. If no
        // one-train listener is set, both are dropped.
        disposables.add(
                api.getOneTrainLocation(lineCode, date, trainId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<OneTrainLocation>() {
                                    @Override
                                    public void accept(OneTrainLocation data) {
                                        if (oneTrainListener != null) {
                                            oneTrainListener.onSuccess(data);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        if (oneTrainListener != null) {
                                            // The error callback has its own name, so one object
                                            // can implement both listener interfaces without its
                                            // two error methods clashing.
                                            oneTrainListener.onErrorOneTrainLocationLoading();
                                        }
                                    }
                                }
                        )
        );
    }

    /**
     * 全路線の位置を取得する
     */
    public void loadAllLineLocation(MyStationParam stationParam) {
        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(context));
        TrainLocationApi api = ApiClient.create(context, sessionKey, TrainLocationApi.class, interceptor);
        disposables.add(
                api.getAllLineLocations(AppVersionStore.getVersionName(context), stationParam.getValue())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<AllLineLocation>() {
                                    @Override
                                    public void accept(AllLineLocation data) {
                                        if (allLineListener != null) {
                                            allLineListener.onSuccess(data);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        if (allLineListener != null) {
                                            // The Throwable is dropped; the listener is told only
                                            // that the load failed.
                                            allLineListener.onError();
                                        }
                                    }
                                }
                        )
        );
    }

    // リスナ

    private OneTrainLocationListener oneTrainListener;

    /**
     * Each loader has its own listener; setting one does not affect the other.
     */
    public void setOneTrainListener(OneTrainLocationListener listener) {
        this.oneTrainListener = listener;
    }

    public interface OneTrainLocationListener {
        void onSuccess(OneTrainLocation data);
        void onErrorOneTrainLocationLoading();
    }

    private AllLineLocationListener allLineListener;

    public void setAllLineListener(AllLineLocationListener listener) {
        this.allLineListener = listener;
    }

    public interface AllLineLocationListener {
        void onSuccess(AllLineLocation data);
        void onError();
    }

}
