/*
 * An Rx Action that removes the SearchView's query listener, and does nothing when the view is
 * null.
 */
package by.dorrinix.catalog.util

import androidx.appcompat.widget.SearchView
import io.reactivex.functions.Action

class SearchViewListenerClearer(private val searchView: SearchView?) : Action {
    override fun run() {
        searchView?.setOnQueryTextListener(null)
    }
}
