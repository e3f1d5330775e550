/*
 * Keeps a list of search strings as one JSON string under the "search" key of the "search_history"
 * preferences file, converting it with a lazily created Gson.
 */
package by.dorrinix.catalog.core.storage.search

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

class SearchHistoryStorage(context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
    }

    private val gson: Gson by lazy {
        Gson()
    }

    private val listType: Type = object : com.google.gson.reflect.TypeToken<List<String>>() {}.type

    fun getSearchHistory(): List<String> {
        return preferences.getString("search", "").orEmpty().let {
            // A parse failure is caught and becomes null, and any null result falls back to an
            // empty list, so callers never get an exception or null.
            try {
                gson.fromJson<List<String>>(it, listType)
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
    }

    /** Stores the history as JSON under "search", the key getSearchHistory reads. */
    fun saveSearchHistory(history: List<String>) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString("search", gson.toJson(history, listType)).apply()
    }
}
