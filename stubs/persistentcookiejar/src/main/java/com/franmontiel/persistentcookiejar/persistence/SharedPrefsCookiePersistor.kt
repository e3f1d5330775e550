// Stand-in for the PersistentCookieJar library (not served by any registry): the members the app calls.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Keeps each cookie in the "CookiePersistence" preferences as its Set-Cookie form, under a key
 * made of scheme, domain, path and name.
 */
class SharedPrefsCookiePersistor(private val preferences: SharedPreferences) : CookiePersistor {

    constructor(context: Context) : this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> = preferences.all.mapNotNull { (_, value) ->
        (value as? String)?.let { decode(it) }
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        for (cookie in cookies) {
            editor.putString(key(cookie), cookie.domain + "\n" + cookie.toString())
        }
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        for (cookie in cookies) {
            editor.remove(key(cookie))
        }
        editor.apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private fun key(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    private fun decode(stored: String): Cookie? {
        val domain = stored.substringBefore('\n')
        val url = HttpUrl.Builder().scheme("https").host(domain).build()
        return Cookie.parse(url, stored.substringAfter('\n'))
    }
}
