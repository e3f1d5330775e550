// Stand-in for the PersistentCookieJar library (not served by any registry): the members the app calls.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** The in-memory cookies of a jar; adding a cookie replaces the one with the same name, domain and path. */
interface CookieCache : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)
    fun clear()
}
