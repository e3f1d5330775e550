/*
 * Pushes every search text change into the relay and returns true for both submit and change,
 * marking them as handled.
 */
package by.dorrinix.catalog.util

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxrelay2.PublishRelay

class QueryTextRelay(private val relay: PublishRelay<String?>) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(s: String?) = true

    override fun onQueryTextChange(newText: String): Boolean {
        relay.accept(newText)
        return true
    }
}
