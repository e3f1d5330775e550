/*
 * Sends HTTP traffic and app logs to Timber and Crashlytics. InterceptorLogger implements
 * HttpLoggerInterceptor.Logger and writes a request block, plus a response block when a response
 * exists, with every line tagged "API" at WTF priority. When an ApiException is passed, it also
 * logs the whole message to Crashlytics as Gson JSON and records the exception. ReleaseTree is a
 * Timber tree that keeps only INFO and ERROR lines, as Crashlytics log entries.
 */
package by.dorrinix.catalog.util

import android.util.Log
import by.dorrinix.catalog.core.backend.interceptor.logger.HttpLoggerInterceptor
import by.dorrinix.catalog.core.backend.interceptor.logger.LogMessage
import by.dorrinix.catalog.core.exception.backend.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import timber.log.Timber

object Loggers {

    class InterceptorLogger(private val gson: Gson) : HttpLoggerInterceptor.Logger {
        override fun log(message: LogMessage, apiException: ApiException?) {
            val request = message.request
            // The request line adds the protocol and body size only when they are known, for
            // example "--> POST url HTTP/1.1 (42-byte body)".
            Timber.tag("API").wtf(
                buildString {
                    append("--> ${request.method} ${request.url}")

                    if (request.protocol != null) {
                        append(" ${request.protocol}")
                    }

                    if (request.contentLength != null) {
                        append(" (${request.contentLength}-byte body)")
                    }
                }
            )

            request.headers.forEach { header ->
                Timber.tag("API").wtf("${header.name}: ${header.value}")
            }

            if(!request.body.isNullOrEmpty()) {
                Timber.tag("API").wtf(request.body)
            }

            Timber.tag("API").wtf("--> END ${request.method} (${request.contentLength}-byte body)")

            val response = message.response

            if (response != null) {
                Timber.tag("API").wtf(
                    buildString {
                        // A null or empty status message is replaced by an empty string, so the
                        // line still shows the code, URL and elapsed milliseconds.
                        append("<-- ${response.code} ${response.message.takeIf { !it.isNullOrEmpty() } ?: ""} ${request.url} (${response.tookMs} ms)")
                    }
                )

                response.headers.forEach { header ->
                    Timber.tag("API").wtf("${header.name}: ${header.value}")
                }

                if(response.body != null) {
                    Timber.tag("API").wtf(response.body)
                }

                if(response.byteBodySize != null) {
                    Timber.tag("API").wtf("<-- END HTTP (${response.byteBodySize}-byte body)")
                } else {
                    Timber.tag("API").wtf("<-- END HTTP")
                }
            }

            //crashlytics
            if(apiException != null) {
                // The message JSON is logged before the exception is recorded, so the recorded
                // exception carries it as log context.
                FirebaseCrashlytics.getInstance().log(gson.toJson(message))
                FirebaseCrashlytics.getInstance().recordException(apiException)
            }
        }
    }

    /**
     * Both trees are built lazily, so a tree is created only when its value is first read.
     */
    val debugTree = lazy { Timber.DebugTree() }
    val releaseTree = lazy { ReleaseTree() }

    class ReleaseTree: Timber.Tree() {

        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?
        ) {
            // Every other priority, including the WTF lines written above, is dropped. The
            // throwable is never recorded.
            if(priority == Log.INFO || priority == Log.ERROR) {
                FirebaseCrashlytics.getInstance().log("$tag, $message")
            }
        }
    }
}
