package by.dorrinix.catalog.screen.search

import androidx.appcompat.widget.SearchView
import io.reactivex.functions.Action

/**
 * The search field's dispose action (the SearchView case of the merged ScreenEventRouter's run):
 * removes the field's query listener. A null SearchView is tolerated.
 */
class SearchQueryListenerRemover(private val searchView: SearchView?) : Action {
    override fun run() {
        searchView?.setOnQueryTextListener(null)
    }
}
