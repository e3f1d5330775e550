/*
 * Wraps one named private SharedPreferences file, opened lazily on first use, with typed puts, raw
 * reads, removals and a sweep that deletes expired TTL entries.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

open class PreferencesStore(context: Context, name: String?) {
    val preferences: SharedPreferences by lazy {
        SharedPreferencesInitializer(context, name, Context.MODE_PRIVATE)()
    }

    operator fun get(key: String) = preferences.all[key]

    fun putLong(value: Long, key: String) {
        preferences.edit { putLong(key, value) }
    }

    /**
     * Other types, null included, are skipped; the edit applies with no change.
     */
    fun put(value: Any?, key: String?) = preferences
        .edit {
            when (value) {
                is String -> putString(key, value)
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
            }
        }

    fun remove(key: String?, immediate: Boolean) {
        // immediate picks a synchronous commit over an asynchronous apply.
        preferences.edit(commit = immediate) {
            remove(key)
        }
    }

    fun clearExpired() {
        preferences.all.entries.forEach { it ->
            if ((it.value as? Long) != null && it.value as Long <= System.currentTimeMillis()) {
                it.key
                    .takeIf { it.startsWith("ttl") }
                    ?.let {
                        remove(it, true)
                    }
            }
        }

        preferences.edit { apply() }
    }
}
