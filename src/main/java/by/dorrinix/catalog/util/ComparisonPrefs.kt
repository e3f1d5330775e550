package by.dorrinix.catalog.util

import android.content.Context
import android.content.SharedPreferences
import info.metadude.android.typedpreferences.BooleanPreference

class ComparisonPrefs(
    context: Context,
    name: String
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Each call returns a new wrapper over the same private preferences and the "comparison" key.
     */
    fun getComparisonStorage(): BooleanPreference = BooleanPreference(prefs, "comparison")
}
