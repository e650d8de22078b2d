package jp.co.pridatia.portal.infra.repository

import android.content.Context
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import jp.co.pridatia.portal.infra.remote.client.SettingRequest
import jp.co.pridatia.portal.constant.MyStationType
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.infra.local.model.TrainData
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.setting.MySetting
import jp.co.pridatia.portal.infra.remote.model.setting.MyTrainSetting
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.notification.FirebaseTokenHelper
import jp.co.pridatia.portal.util.MySettingConverter

/**
 * マイ駅の全件読み込み、保存、更新、削除を行う。
 */
class MyStationRepository(private val context: Context) {

    enum class AddedResult {
        SUCCESS,
        REACHED_LIMIT,
        DUPLICATED
    }

    private var myStations: MutableList<MyStation> = mutableListOf()

    private val stationSubject: PublishSubject<List<MyStation>> = PublishSubject.create()

    val stations: Observable<List<MyStation>> = stationSubject

    private val trainDataList = RMTrainDataHandler(context).getTrainDataList()
    /**
     * Counted once when the repository is built; later changes to train data do not update it.
     */
    private val registeredTrainCount = trainDataList.filter { it.isRegistered }.size

    private val apiClient = SettingRequest(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER)

    /**
     * Keeps order equal to list index. updateStation and removeStation use order as an index, so
     * this must hold.
     */
    private fun renumberStations() {

        myStations.forEachIndexed { index, station -> station.order = index }
    }

    private fun buildTrainSettings(): List<MyTrainSetting> {

        return trainDataList.map {

            val registerableTrains = findRegisterableTrains()

            // 新規で登録可能な運行情報は、保存前に強制的にpushFlagをONにする
            if (registerableTrains.contains(it)) {

                MyTrainSetting(it.routeId, true)
            } else {

                MyTrainSetting(it.routeId, it.isRegistered)
            }
        }
    }

    /**
     * Trains not yet registered whose route appears in the line codes of a station not yet marked
     * completely registered.
     */
    private fun findRegisterableTrains(): List<TrainData> {

        val notRegisteredTrainDataList =
                trainDataList.filterNot {

                    it.isRegistered
                }

        return notRegisteredTrainDataList.filter { trainData ->

            myStations
                    .filterNot { it.isCompletedRegistered }
                    .flatMap { it.lineCodeList ?: emptyList() }
                    .contains(trainData.routeId)
        }
    }

    fun containsStationId(stationId: String): Boolean {

        return myStations.any { it.stationId == stationId }
    }

    fun containsStation(station: Station): Boolean {

        return myStations.any { it.stationId == station.stationId }
    }

    /**
     * [myStations] の現時点での状態と、DBに保存されている状態が異なるかを判定する。
     */
    fun hasUnsavedChanges(): Boolean {

        val myStationsInDb = RMMyStationHandler.getAllMyStationList()

        // Equal only with the same size and equal stations in the same order.
        if (myStationsInDb.size != myStations.size) return true

        for (i in myStationsInDb.indices) {

            if (myStationsInDb[i] != myStations[i]) return true
        }

        return false
    }

    fun isTrainLimitReached(): Boolean {

        // Reached only above 10. For example, 7 registered plus 3 registerable gives 10, which is
        // not reached; 11 is.
        return 10 < registeredTrainCount + findRegisterableTrains().size
    }

    /**
     * 最大登録数に達しているかどうかを判定する。
     */
    fun isStationLimitReached(): Boolean {
        // Allows at most 3 stations.
        return 3 <= myStations.size
    }

    fun addStation(station: Station, type: MyStationType = MyStationType.GETTING_ON): AddedResult {

        // The limit is checked before duplicates, so a duplicate on a full list reports
        // REACHED_LIMIT.
        if (isStationLimitReached()) {
            return AddedResult.REACHED_LIMIT
        }

        if (containsStationId(station.stationId)) {
            return AddedResult.DUPLICATED
        }

        val myStation = MyStation(station.stationId, station.stationName, type.stringValue, station.lineCodeList, 0)

        // The new station goes at the end, so its order is the current size.
        myStation.order = myStations.size
        myStations.add(myStation)

        // Emits the list itself, not a copy.
        stationSubject.onNext(myStations)

        return AddedResult.SUCCESS
    }

    /**
     * DBからマイ駅を再読み込みし、変更を通知する。
     */
    fun reloadStations() {

        replaceStations(RMMyStationHandler.getAllMyStationList().toMutableList())

        stationSubject.onNext(myStations)
    }

    private fun replaceStations(myStations: MutableList<MyStation>) {

        this.myStations = myStations

        renumberStations()
    }

    fun updateStation(myStation: MyStation, isAutoSave: Boolean) {

        // The station's order must be a valid index. Without auto save, no change is emitted.
        myStations.removeAt(myStation.order)
        myStations.add(myStation.order, myStation)

        if (!isAutoSave) return

        stationSubject.onNext(myStations)
    }

    /**
     * マイ駅設定を保存する。
     *
     * 運行情報の登録数が上限を超える場合は、マイ駅のみの設定を送信する。
     */
    fun save(): Completable {

        // Over the train limit, only the stations are sent and the train settings are left out.
        val mySetting = if (isTrainLimitReached()) {

            MySetting(myStations)
        } else {

            MySettingConverter.loadMySetting(context).also {

                it.myTrainSettings = buildTrainSettings()
                it.myStationList = myStations
            }
        }

        // Each subscription fetches a new token and then saves. A failed or cancelled token
        // request ends in an error.
        val observable = Completable.create { emitter ->

            FirebaseTokenHelper.requestTokenWithCallbacks(
                    onTokenReceived = { instanceIdResult ->

                        mySetting.token = instanceIdResult.token

                        apiClient.saveSettingAsCompletable(mySetting, MyStationRepository::class.java.simpleName).subscribe(object : CompletableObserver {

                            override fun onComplete() {
                                emitter.onComplete()
                            }

                            override fun onError(e: Throwable) {

                                emitter.onError(e)
                            }

                            override fun onSubscribe(d: Disposable) {
                                // Disposing the returned Completable also disposes the running
                                // save.
                                emitter.setDisposable(d)
                            }
                        })
                    },
                    onTokenRequestFailed = { exception ->

                        emitter.onError(exception)
                    },
                    onTokenRequestCanceled = {

                        emitter.onError(Exception(FirebaseTokenHelper::class.java.simpleName + ".loadFcmToken is canceled."))
                    }
            )
        }

        return observable
    }

    fun removeStation(myStation: MyStation) {

        // Renumbering closes the gap. Removing order 1 from orders 0,1,2 leaves orders 0,1.
        myStations.removeAt(myStation.order)

        renumberStations()

        stationSubject.onNext(myStations)
    }

    fun persistStations() {

        RMMyStationHandler.updateAll(myStations)
    }

    /**
     * 運行情報の設定をローカルDBに保存する。
     */
    fun persistTrainData() {

        RMTrainDataHandler.updateTrainData(
                context,
                buildTrainSettings().map { TrainData(it.lineCode, it.isPushFlag) }
        )
    }

    fun moveStation(shiftedMyStation: MyStation, position: Int) {

        // Removes by equality, so position counts from the list after removal. No change is
        // emitted.
        myStations.remove(shiftedMyStation)
        myStations.add(position, shiftedMyStation)

        renumberStations()
    }

    fun release() {

        // Call when finished so the API client is disposed.
        apiClient.dispose()
    }

    companion object {

        fun getAllMyStations(): List<MyStation> {

            return RMMyStationHandler.getAllMyStationList()
        }
    }
}
