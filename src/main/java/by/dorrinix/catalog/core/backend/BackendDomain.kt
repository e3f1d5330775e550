/*
 * Stores the chosen backend domain in the "hosts" preferences and falls back to Defaults.DOMAIN
 * when none is saved.
 */
package by.dorrinix.catalog.core.backend

import android.content.Context
import by.dorrinix.catalog.util.ComparisonPrefs

class BackendDomain(context: Context) {

    private val preferences: ComparisonPrefs = ComparisonPrefs(context, "hosts")

    fun change(domain: String) {
        // commit() writes synchronously, blocking the calling thread until the value is stored.
        preferences.prefs.edit().putString("domain", domain).commit()
    }

    fun isDefault() = current() == Defaults.DOMAIN
    fun current() = preferences.prefs.getString("domain", Defaults.DOMAIN) ?: Defaults.DOMAIN
    fun streams() = Defaults.STREAMS_DOMAIN

    object Defaults {
        const val DOMAIN = "catalog.example"
        const val STREAMS_DOMAIN = "live"
    }

    companion object {

        fun of(context: Context): BackendDomain = BackendDomain(context)
    }
}
