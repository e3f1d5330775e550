// Stand-in for the PersistentCookieJar library (not served by any registry): the members the app calls.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** Cookies keyed by name, domain, path, secure and host-only; a newer cookie replaces the older one. */
class SetCookieCache : CookieCache {

    private val cookies = LinkedHashMap<List<Any>, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            val key = listOf(cookie.name, cookie.domain, cookie.path, cookie.secure, cookie.hostOnly)
            this.cookies.remove(key)
            this.cookies[key] = cookie
        }
    }

    override fun clear() {
        cookies.clear()
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}
