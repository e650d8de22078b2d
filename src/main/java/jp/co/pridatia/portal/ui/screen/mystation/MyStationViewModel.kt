/*
 * Mirrors the repository's station stream into a bindable list and sends button presses to the
 * navigator. On back, unsaved changes are first sent through repository.save() behind a progress
 * dialog. Only after that completes are stations, and train data while under its limit, stored
 * locally and the page closed.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import androidx.databinding.ObservableArrayList

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.repository.MyStationRepository

/**
 * マイ駅 ViewModel
 */
class MyStationViewModel(
    private val repository: MyStationRepository,
    private val navigator: MyStationNavigator
) {

    /**
     * DataBinding用リスト
     */
    val myStationList = ObservableArrayList<MyStation>()

    init {
        // Each emission replaces the whole list rather than merging, so removed stations disappear
        // too; subscribing before the reload lets this handler receive what reloadStations emits.
        repository.stations.subscribe {
            myStationList.clear()
            myStationList.addAll(it)
        }
        repository.reloadStations()
    }

    /**
     * リアルムに保存
     */
    private fun saveToRealm() {
        repository.persistStations()

        // Stations are stored in every case; train data is stored only while under the limit,
        // otherwise the user is told and it is skipped.
        if (!repository.isTrainLimitReached()) {
            repository.persistTrainData()
        } else {
            navigator.showOverTrainDataLimit()
        }
    }

    /**
     * マイ駅追加ボタン-onClick
     */
    fun onClickSearchStationButton() {
        navigator.showMyStationSearchDialogFragment()
    }

    /**
     * 経路図から追加ボタン-onClick
     */
    fun onClickAdditionFromRouteMapButton() {
        navigator.showMyStationSearchFromRouteMapDialogFragment()
    }

    /**
     * 戻るボタン-onClick
     */
    fun onBackKeyPressed() {
        // With nothing to save the page closes at once, with no progress dialog.
        if (!repository.hasUnsavedChanges()) {
            navigator.backPage()
            return
        }

        navigator.showProgressDialog()
        repository.save().subscribe(object : CompletableObserver {

            private var disposable: Disposable? = null

            override fun onComplete() {
                disposable?.dispose()

                saveToRealm()

                navigator.dismissProgressDialog()
                navigator.showPostCompletedToast()
                navigator.backPage()
            }

            // On failure nothing is stored locally and the page stays open.
            override fun onError(e: Throwable) {
                disposable?.dispose()
                navigator.dismissProgressDialog()
                navigator.showErrorDialog()
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

        })
    }

}
