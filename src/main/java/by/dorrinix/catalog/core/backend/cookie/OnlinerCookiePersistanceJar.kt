/*
 * Cookie jar built on PersistentCookieJar. Saving cookies is inherited unchanged, while loading
 * for a request takes the parent's cookies for the URL and passes them through filterCookie.
 */
package by.dorrinix.catalog.core.backend.cookie

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl

class OnlinerCookiePersistanceJar(
    cookieCache: CookieCache,
    cookiePersistor: CookiePersistor,
    unused: Context
) : PersistentCookieJar(cookieCache, cookiePersistor) {
    companion object CookieNames {
        private const val AUTH_COOKIE = "onl_session"
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return filterCookie(super.loadForRequest(url))
    }

    // Drops the session cookie from every outgoing request
    private fun filterCookie(cookieList: List<Cookie>): List<Cookie> {
        val resultList = ArrayList<Cookie>()

        for (cookie in cookieList) {
            // Names are matched exactly and case-sensitively; every other cookie keeps its
            // original order.
            if (AUTH_COOKIE != cookie.name) {
                resultList.add(cookie)
            }
        }

        // An empty input gives an empty list, and toList hands back a copy instead of the working
        // buffer.
        return resultList.toList()
    }

}
