/*
 * Routes logging to Timber and Firebase Crashlytics. HttpLogger turns each captured request, and
 * its response when present, into a run of debug lines under the "API" tag in the --> / <--
 * layout. When an exception accompanies the message, it also stores the whole message as JSON in
 * the crash log and records the exception. LogTree is a Timber tree that forwards only INFO and
 * ERROR entries to the crash log. Both trees are built lazily on first use.
 */
package by.dorrinix.catalog.util

import android.util.Log
import by.dorrinix.catalog.core.backend.interceptor.logger.HttpLoggerInterceptor
import by.dorrinix.catalog.core.backend.interceptor.logger.LogMessage
import by.dorrinix.catalog.core.exception.backend.ApiException
import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object LoggingSetup {
    private val debugTree by lazy { Timber.DebugTree() }

    /**
     * Unlike debugTree, this holds the Lazy wrapper itself, so the LogTree is created only when
     * its value is read.
     */
    private val logTree = lazy { LogTree() }

    class HttpLogger(private val gson: Gson) : HttpLoggerInterceptor.Logger {

        override fun log(message: LogMessage, exception: ApiException?) {
            // Example: a POST with protocol h2 and contentLength 12 gives "--> POST <url> h2
            // (12-byte body)"; a null protocol or length drops that part.
            val start = StringBuilder("--> ${message.request.method} ${message.request.url}")
                .apply {
                    if (message.request.protocol != null) {
                        append(" ${message.request.protocol}")
                    }
                    if (message.request.contentLength != null) {
                        append(" (${message.request.contentLength}-byte body)")
                    }
                }
                .toString()

            // tag("API") is repeated before every d(...) call; keep that pairing for any added line.
            Timber.Forest.apply {
                tag("API")
                d(start)

                message.request.headers.forEach { h ->
                    tag("API")
                    d("${h.name}: ${h.value}")
                }

                // A null or empty body is skipped, so no blank debug line is logged.
                if (message.request.body?.isNotEmpty() == true) {
                    tag("API")
                    d(message.request.body)
                }

                tag("API")
                // Unlike the first line, contentLength is printed here even when it is null, which
                // gives "(null-byte body)".
                d("--> END ${message.request.method} (${message.request.contentLength}-byte body)")

                // Without a response, only the request block is printed.
                message.response?.let { r ->
                    tag("API")
                    val res = StringBuilder("<-- ${r.code} ").apply {
                        // A null or empty status message leaves two spaces between the code and
                        // the URL, as in "<-- 200  <url> (35 ms)".
                        append(if (!r.message.isNullOrEmpty()) r.message else "")
                        append(" ${message.request.url}")
                        append(" (${r.tookMs} ms)")
                    }.toString()
                    d(res)

                    r.headers.forEach { h ->
                        tag("API")
                        d("${h.name}: ${h.value}")
                    }

                    if (r.body != null) {
                        tag("API")
                        d(r.body)
                    }

                    // The END line carries a size only when byteBodySize is known.
                    if (r.byteBodySize != null) {
                        tag("API")
                        d("<-- END HTTP (${r.byteBodySize}-byte body)")
                    } else {
                        tag("API")
                        d("<-- END HTTP")
                    }
                }
            }

            if (exception != null) {
                // The message is serialized only on the error path, so successful calls add
                // nothing to the crash log.
                val cause = gson.toJson(message)

                // Append the serialized request to the crash log, then record the error
                // The crash log stamps each entry with the milliseconds elapsed since its start.
                FirebaseCrashlytics.getInstance().log(cause)

                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

    }

    class LogTree : Timber.Tree() {
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?
        ) {
            when (priority) {
                // Example: Timber.i with tag "Cart" and message "opened" appends "Cart, opened"; a
                // null tag appears as "null". DEBUG, VERBOSE and WARN entries are dropped.
                Log.INFO, Log.ERROR -> {
                    val msg = "$tag, $message"

                    // Append the line to the crash log
                    FirebaseCrashlytics.getInstance().log(msg)
                }
                else -> {
                    // not logged
                }
            }
        }
    }
}
