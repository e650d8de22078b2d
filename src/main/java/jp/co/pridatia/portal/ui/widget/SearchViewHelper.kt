package jp.co.pridatia.portal.ui.widget

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView

/**
 * Sets up a screen's search field and hides its keyboard or clears its query on request.
 */
class SearchViewHelper(private val searchView: SearchView) {

    fun setQueryHint(hint: String) {
        searchView.queryHint = hint
    }

    /**
     * The searchable info comes from the activity's component; expanded shows the field open
     * rather than as an icon.
     */
    fun setup(componentName: ComponentName?, expanded: Boolean, listener: SearchView.OnQueryTextListener) {
        val searchManager = searchView.context.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        componentName?.let { searchView.setSearchableInfo(searchManager.getSearchableInfo(it)) }
        searchView.setIconifiedByDefault(!expanded)
        searchView.setOnQueryTextListener(listener)
    }

    fun hideKeyboard() {
        val inputMethodManager = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(searchView.windowToken, 0)
        searchView.clearFocus()
    }

    fun clearQuery() {
        searchView.setQuery("", false)
    }
}
