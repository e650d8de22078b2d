/*
 * Retrofit service that declares one notification-settings POST in two forms: a Call whose Void
 * body means only success or failure is reported, and an RxJava 2 Observable that yields the
 * parsed server response.
 */
package jp.co.pridatia.portal.api.service;

import jp.co.pridatia.portal.infra.remote.model.ServerResponseWithSerial;
import jp.co.pridatia.portal.infra.remote.model.setting.MySetting;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SettingApi {

    @Headers({
            "Accept: application/json",
            "Content-type: application/json"
    })
    @POST("settings/notification")
    Call<Void> postNotificationSettingCall(@Body MySetting mySetting, @Query("debug-screen-name") String debugScreenName);

    /**
     * Same path, body and query as the Call form; the Observable return type needs an RxJava 2
     * call adapter on the Retrofit instance.
     */
    @Headers({
            "Accept: application/json",
            "Content-type: application/json"
    })
    @POST("settings/notification")
    io.reactivex.Observable<ServerResponseWithSerial> postNotificationSetting(@Body MySetting mySetting, @Query("debug-screen-name") String debugScreenName);
}
