/*
 * Posts the user's settings in three ways. One returns a Completable that the caller subscribes to
 * and owns. One keeps its subscription in the shared disposables and reports through a single
 * listener. One sends a fire-and-forget Retrofit call. Each call builds a fresh header interceptor
 * and API client from the current context and session key.
 */
package jp.co.pridatia.portal.infra.remote.client;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.co.pridatia.portal.infra.remote.model.ServerResponseWithSerial;
import jp.co.pridatia.portal.infra.remote.model.setting.MySetting;
import jp.co.pridatia.portal.network.api.RequestHeaders;
import jp.co.pridatia.portal.network.api.client.ApiClient;
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor;
import jp.co.pridatia.portal.api.service.SettingApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @class SettingRequest
 * @brief 設定情報APIリクエストクラス
 */
public class SettingRequest extends ApiLoader {

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param sessionKey セッションキー
     */
    public SettingRequest(Context context, String sessionKey) {
        super(context, sessionKey);
    }

    /* ------------------- api --------------------- */

    /**
     * 設定を保存する
     */
    public Completable saveSettingAsCompletable(MySetting setting, String serial) {

        // Headers are read on every call, so a later change to them applies to the next request.
        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(this.context));

        // fromObservable drops the ServerResponseWithSerial and only signals completion or error.
        // Nothing is sent until a caller subscribes. The subscription is not added to disposables,
        // so dispose() does not cancel it.
        return
                Completable.fromObservable(
                        ApiClient.create(this.context, sessionKey, SettingApi.class, interceptor)
                        .postNotificationSetting(setting, serial)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                );
    }

    /**
     * 設定を保存する
     */
    public void saveSetting(MySetting setting, String serial) {

        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(this.context));

        SettingApi api = ApiClient.create(this.context, sessionKey, SettingApi.class, interceptor);

        // Kept in disposables so that dispose() cancels a pending request and its callbacks. Both
        // callbacks run on the main thread.
        disposables.add(
                api.postNotificationSetting(setting, serial)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<ServerResponseWithSerial>() {
                                    @Override
                                    public void accept(ServerResponseWithSerial serverResponseWithSerial) {
                                        // The listener field is read when the result arrives, so
                                        // one set after the call but before the response still
                                        // gets it. With no listener set, the result is dropped.
                                        if (settingListener != null) {
                                            settingListener.onSuccess(serverResponseWithSerial);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        if (settingListener != null) {
                                            settingListener.onError(throwable);
                                        }
                                    }
                                }
                        )
        );
    }

    /**
     * 設定を保存する（結果は扱わない）
     */
    public void syncSetting(MySetting setting, String serial) {

        HeaderInterceptor interceptor = new HeaderInterceptor(RequestHeaders.getHeaders(this.context));

        SettingApi api = ApiClient.create(this.context, sessionKey, SettingApi.class, interceptor);

        // enqueue runs asynchronously. The Call is not stored, so dispose() cannot cancel it.
        // Success, HTTP errors and failures are all ignored.
        api.postNotificationSettingCall(setting, serial).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    /* ------------------- リスナ --------------------- */

    private SettingListener settingListener;

    /**
     * One listener is shared by every saveSetting call on this instance; setting a new one
     * replaces the old one for results still pending.
     */
    public void setSettingListener(SettingListener listener) { settingListener = listener; }
    
    public interface SettingListener {
        void onSuccess(ServerResponseWithSerial response);
        void onError(Throwable throwable);
    }

}
