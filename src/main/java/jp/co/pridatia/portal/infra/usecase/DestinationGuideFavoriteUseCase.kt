/*
 * Manages a list of favorite destination guide params kept by DestinationGuideRepository, which
 * exposes a current list and a saved list. The add and remove methods edit the current list and
 * write it back through setItems.
 */
package jp.co.pridatia.portal.infra.usecase

import java.util.ArrayList
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository

class DestinationGuideFavoriteUseCase(private val repository: DestinationGuideRepository) {
    fun getCachedItems(): ArrayList<DestinationGuideParam> = repository.savedItems

    fun getItems(): ArrayList<DestinationGuideParam> = repository.currentItems

    fun clearItems() {
        repository.saveItems(repository.currentItems)
    }

    /**
     * Returns false with no change when an equal param is already present. Otherwise it appends
     * the param, writes the list back and returns true.
     */
    fun addItem(newParam: DestinationGuideParam): Boolean {
        val items = getItems()

        if (items.contains(newParam)) {
            // already contained
            return false
        }

        items.add(newParam)
        repository.setItems(items)
        return true
    }

    /**
     * Removes only the first equal element. A param that is absent leaves the list as it was, but
     * setItems is still called.
     */
    fun removeItem(param: DestinationGuideParam) {
        val items = getItems()
        items.remove(param)
        repository.setItems(items)
    }

    fun saveItems(items: ArrayList<DestinationGuideParam>) {
        repository.setItems(items)
    }
}
