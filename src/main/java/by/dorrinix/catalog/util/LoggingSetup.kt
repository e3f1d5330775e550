package by.dorrinix.catalog.util

import android.util.Log
import by.dorrinix.catalog.core.backend.interceptor.logger.HttpLoggerInterceptor
import by.dorrinix.catalog.core.backend.interceptor.logger.LogMessage
import by.dorrinix.catalog.core.exception.backend.ApiException
import com.google.gson.Gson

object LoggingSetup {
    private val debugTree by lazy { wz.a_2.a_3() }

    private val logTree = lazy { LogTree() }

    class HttpLogger(private val gson: Gson) : HttpLoggerInterceptor.Logger {

        override fun log(message: LogMessage, exception: ApiException?) {
            // Protocol and body size are appended only when known, so requests without them get a
            // shorter first line.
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

            // m("API") is repeated before every a(...) call; keep that pairing for any added line.
            wz.a_2.a.apply {
                m("API")
                a(start)

                message.request.headers.forEach { h ->
                    m("API")
                    a("${h.name}: ${h.value}")
                }

                if (message.request.body?.isNotEmpty() == true) {
                    m("API")
                    a(message.request.body)
                }

                m("API")
                a("--> END ${message.request.method} (${message.request.contentLength}-byte body)")

                message.response?.let { r ->
                    m("API")
                    val res = StringBuilder("<-- ${r.code} ").apply {
                        append(if (!r.message.isNullOrEmpty()) r.message else "")
                        append(" ${message.request.url}")
                        append(" (${r.tookMs} ms)")
                    }.toString()
                    a(res)

                    r.headers.forEach { h ->
                        m("API")
                        a("${h.name}: ${h.value}")
                    }

                    if (r.body != null) {
                        m("API")
                        a(r.body)
                    }

                    // The response footer shows the byte count only when byteBodySize is known.
                    if (r.byteBodySize != null) {
                        m("API")
                        a("<-- END HTTP (${r.byteBodySize}-byte body)")
                    } else {
                        m("API")
                        a("<-- END HTTP")
                    }
                }
            }

            // Only failed calls are serialized with Gson and added to the crash log; successful
            // ones are only printed above.
            if (exception != null) {
                val cause = gson.toJson(message)

                // Append the serialized request to the crash log, then record the error
                val core = eq.g_2.a().a
                // Each crash-log entry is stamped with the milliseconds elapsed since core.d.
                val elapsed = System.currentTimeMillis() - core.d
                val controller = core.g
                controller.e.a(iq.q(controller, elapsed, cause))

                // The exception is recorded after the request entry, so that entry is already in
                // the log when the error is reported.
                eq.g_2.a().b(exception)
            }
        }

    }

    class LogTree : wz.a_2.c_2() {
        override fun i(
            priority: Int,
            tag: String?,
            message: String
        ) {
            // Only INFO and ERROR reach the crash log; VERBOSE, DEBUG and WARN are dropped.
            when (priority) {
                Log.INFO, Log.ERROR -> {
                    // A null tag appears as the text "null" in this line.
                    val msg = "$tag, $message"

                    // Append the line to the crash log
                    val core = eq.g_2.a().a
                    val elapsed = System.currentTimeMillis() - core.d
                    val controller = core.g
                    controller.e.a(iq.q(controller, elapsed, msg))
                }
                else -> {
                    // not logged
                }
            }
        }
    }
}
