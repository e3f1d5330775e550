package tutorial

import android.content.SharedPreferences

/**
 * Whether the one-time hint stored under [key] was already shown; the flag lives in [preferences]
 * (the screens pass the "tutorial" preferences file) and stays set once marked.
 */
class TutorialPreferences(private val preferences: SharedPreferences, private val key: String) {

    fun isShown(): Boolean = preferences.getBoolean(key, false)

    fun markShown() {
        preferences.edit().putBoolean(key, true).apply()
    }
}
