/*
 * Persists the bookmark set as one string set in the private "bookmarks" preferences file.
 */
package by.dorrinix.catalog.core.storage.bookmarks

import android.content.Context
import android.content.SharedPreferences

class BookmarksStorage(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)

    fun getBookmarks(): MutableSet<String> {
        // Returns a new HashSet, which is empty when nothing is saved, because the stored set must
        // not be modified.
        return HashSet(prefs.getStringSet("stable", HashSet()) ?: HashSet())
    }

    fun saveBookmarks(urls: MutableSet<String>) {
        prefs.edit()
            .clear()
            .putStringSet("stable", urls)
            .apply()
    }
}
