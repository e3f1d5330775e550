/*
 * Pushes each change of the search text into the relay. Submit returns false, so the SearchView
 * keeps its default handling.
 */
package by.dorrinix.catalog.util

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxrelay2.PublishRelay

class SearchQueryListener(private val subject: PublishRelay<String>) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        subject.accept(newText)
        return true
    }
}
