/*
 * Retrofit service for train position lookups, each returning an RxJava 2 Observable of the parsed
 * JSON.
 */
package jp.co.pridatia.portal.api.service;

import jp.co.pridatia.portal.infra.remote.model.line.location.AllLineLocation;
import jp.co.pridatia.portal.infra.remote.model.line.location.OneTrainLocation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrainLocationApi {

    @GET("location")
    io.reactivex.Observable<OneTrainLocation> getOneTrainLocation(@Query("lineId") String lineId, @Query("companyId") String companyId, @Query("stationId") String stationId);

    /**
     * Both arguments go out as query parameters; Retrofit leaves out any query parameter whose
     * value is null.
     */
    @GET("realtime/tid")
    io.reactivex.Observable<AllLineLocation> getAllLineLocations(@Query("app_version") String version, @Query("mystations") String myStations);
}
