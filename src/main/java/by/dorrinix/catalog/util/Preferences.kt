/*
 * Wraps one private SharedPreferences file, named by location and created only through create, and
 * hands out boolean preferences for three fixed keys. Each getter returns a new wrapper over the
 * same file and key, so stored values are shared between calls.
 */
package by.dorrinix.catalog.util

import android.content.Context
import android.content.SharedPreferences
import info.metadude.android.typedpreferences.BooleanPreference

class Preferences private constructor(context: Context, location: String) {
    private val prefs: SharedPreferences = context.getSharedPreferences(location, Context.MODE_PRIVATE)

    fun getHotPricePreference() = BooleanPreference(prefs, "HOT_PRICE")

    fun getIntroPreference() = BooleanPreference(prefs, "intro")

    fun getComparisonPreference() = BooleanPreference(prefs, "comparison")

    companion object {
        @JvmStatic
        fun create(context: Context, location: String) =
            Preferences(context, location)
    }
}
