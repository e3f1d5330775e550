/*
 * Satisfies the host-selection interceptor contract with no-op behavior for OkHttp chains.
 */
package app.network

import by.dorrinix.catalog.core.backend.HostSelectionInterceptor
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

// Leaves every request's host unchanged
class PassThroughHostSelectionInterceptor : HostSelectionInterceptor {
    /**
     * The URL is discarded, so later calls change nothing.
     */
    override fun setHost(url: HttpUrl) = Unit

    /**
     * Forwards the original request and returns the downstream response as is.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
