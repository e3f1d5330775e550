/*
 * Declares an OkHttp interceptor contract that also accepts a host through setHost.
 */
package by.dorrinix.catalog.core.backend

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

interface HostSelectionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response

    fun setHost(host: HttpUrl)
}
