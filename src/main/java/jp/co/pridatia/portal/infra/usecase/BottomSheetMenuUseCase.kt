/*
 * Reads, observes and saves bottom sheet menu visibility and order through SettingsRepository. The
 * get methods return maps synchronously on the caller's thread. The observe methods run on IO,
 * emit on the main thread and keep only the latest map. The save methods skip null input.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.repository.SettingsRepository
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem

class BottomSheetMenuUseCase(private val repository: SettingsRepository) {
    /**
     * Runs synchronously on the calling thread, because no scheduler is applied here, unlike in
     * observeVisibilities.
     */
    fun getVisibilities(): Map<BottomSheetMenuItem, Boolean> = repository.getSettings()
    fun getIndexes(): Map<BottomSheetMenuItem, Int> = repository.getIndex()

    fun observeVisibilities(): Flowable<Map<BottomSheetMenuItem, Boolean>> {
        return repository.observeSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun observeIndexes(): Flowable<Map<BottomSheetMenuItem, Int>> {
        return repository.observeIndex()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun saveVisibilities(settings: Map<BottomSheetMenuItem, Boolean>?) {
        // A null map returns early, so nothing is written and the stored settings stay as they
        // were.
        settings ?: return
        repository.saveSettings(settings)
    }

    fun saveIndexes(indexes: Map<BottomSheetMenuItem, Int>?) {
        indexes ?: return
        repository.saveIndex(indexes)
    }
}
