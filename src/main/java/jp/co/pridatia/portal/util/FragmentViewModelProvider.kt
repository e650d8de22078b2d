/*
 * Returns a fragment-scoped ViewModel built by a caller-supplied lambda. The lambda is wrapped in
 * a factory that ViewModelProviders uses.
 */
package jp.co.pridatia.portal.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

object FragmentViewModelProvider {
    fun <T : ViewModel> provideViewModel(
        fragment: Fragment,
        clazz: Class<out T>,
        factory: () -> T,
    ): T {
        // The factory only runs when the fragment's store has no instance for clazz yet; otherwise
        // the existing instance is returned.
        return ViewModelProviders.of(fragment, ViewModelFactory(factory)).get(clazz)
    }

    private class ViewModelFactory<T : ViewModel>(private val factory: () -> T) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = factory() as VM
    }
}
