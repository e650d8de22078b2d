/*
 * Declares two Retrofit GETs on the same timetable path, which is built from the station, link and
 * direction segments.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The two methods differ only in the date query: getTimetableForDate always sends it, and
 * getTimetable never does.
 */
interface TrainTimetableApi {

    /**
     *  駅の時刻表を取得
     */
    @GET("timetable/{stationId}/{linkId}/{direction}")
    fun getTimetableForDate(
        @Path("stationId") stationId: String,
        @Path("linkId") linkId: String,
        @Path("direction") direction: String,
        @Query("date") date: String
    ): Single<TimetableInfo>

    /**
     *  駅の時刻表を取得
     */
    @GET("timetable/{stationId}/{linkId}/{direction}")
    fun getTimetable(
            @Path("stationId") stationId: String,
            @Path("linkId") linkId: String,
            @Path("direction") direction: String
    ): Single<TimetableInfo>

}
