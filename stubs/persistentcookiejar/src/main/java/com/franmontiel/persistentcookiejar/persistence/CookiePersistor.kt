// Stand-in for the PersistentCookieJar library (not served by any registry): the members the app calls.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

/** Where a jar keeps its persistent cookies between runs. */
interface CookiePersistor {
    fun loadAll(): List<Cookie>
    fun saveAll(cookies: Collection<Cookie>)
    fun removeAll(cookies: Collection<Cookie>)
    fun clear()
}
