/*
 * Logs each HTTP exchange that passes through an OkHttp chain. Request and response are copied
 * into LogRequest and LogResponse snapshots, wrapped in a LogMessage and handed to the injected
 * Logger. The request snapshot is built before the call proceeds. The response snapshot buffers
 * the whole body and reads a cloned copy, so the caller still receives the full body. Bodies are
 * kept only when their first bytes look like text. Some non-GET error responses are paired with an
 * ApiException for the logger, and a failed call is still logged with its request alone before the
 * exception is rethrown.
 */
package by.dorrinix.catalog.core.backend.interceptor.logger

import by.dorrinix.catalog.core.exception.backend.ApiException
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class HttpLoggerInterceptor(private val logger: Logger) : Interceptor {

    private val UTF8 = Charset.forName("UTF-8")

    private fun createLogRequest(request: Request): LogRequest {
        val logRequest = LogRequest()
        val requestBody = request.body
        logRequest.method = request.method
        logRequest.url = request.url.toString()

        if (requestBody != null) {
            // contentLength() is -1 when the size is unknown, and that value is stored as is.
            logRequest.contentLength = requestBody.contentLength()
        }

        requestBody?.let { body ->
            body.contentType()?.let {
                logRequest.headers.add(LogHeader("Content-Type", "$it"))
            }
            if (body.contentLength() != -1L) {
                logRequest.headers.add(LogHeader("Content-Length", "${body.contentLength()}"))
            }
        }

        val headers = request.headers
        var i = 0
        val count = headers.size
        while (i < count) {
            val name = headers.name(i)
            // Content-Type and Content-Length were already taken from the body above, so header
            // copies of them are skipped to avoid listing them twice.
            if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(
                    name,
                    ignoreCase = true
                )
            ) {
                // Access tokens are not written to the log
                val value = if ("Authorization".equals(name, ignoreCase = true)) "<redacted>" else headers.value(i)
                logRequest.headers.add(LogHeader(name, value))
            }
            i++
        }

        val requestBuffer = Buffer()
        requestBody?.let { body ->
            body.writeTo(requestBuffer)
            val charset = body.contentType()?.charset(UTF8) ?: UTF8
            if (isPlaintext(requestBuffer)) {
                logRequest.body = requestBuffer.readString(charset)
                logRequest.contentLength = body.contentLength()
            }
        }
        return logRequest
    }

    private fun createLogResponse(response: Response, start: Long): LogResponse {
        val logResponse = LogResponse()
        // Covers the time from just before proceed until the response arrived, measured before the
        // body is buffered below.
        val took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val responseBody = response.body
        val contentLength = responseBody!!.contentLength()
        logResponse.code = response.code
        logResponse.tookMs = took
        logResponse.contentLength = contentLength
        logResponse.message = response.message
        logResponse.url = response.request.url.toString()

        val headers = response.headers
        var i = 0
        val count = headers.size
        while (i < count) {
            logResponse.headers.add(LogHeader(headers.name(i), headers.value(i)))
            i++
        }

        val max = Long.MAX_VALUE
        val source = responseBody.source()
        // Requesting Long.MAX_VALUE bytes pulls the entire body into the source's buffer, so
        // byteBodySize is the real size even when contentLength is -1.
        source.request(max)
        val buffer = source.buffer

        logResponse.byteBodySize = buffer.size
        val contentType = responseBody.contentType()
        // charset() falls back to UTF-8 when the content type has no charset parameter, so charset
        // is null only when there is no content type; such bodies are not logged.
        val charset = contentType?.charset(UTF8)
        if (!isPlaintext(buffer)) return logResponse

        if (contentLength != 0L && charset != null) {
            // Reading from a clone leaves the buffered bytes in place for whoever consumes the
            // response body later.
            logResponse.body = buffer.clone().readString(charset)
        }
        return logResponse
    }

    /**
     * True for non-GET requests whose status is above 400, except 401, 403 and 422. A POST
     * answered with 500 or 404 qualifies; a GET answered with 500 or a POST answered with 422 does
     * not.
     */
    private fun isApiError(logMessage: LogMessage): Boolean {
        val response = logMessage.response ?: return false
        if (response.code != null) {
            return response.code!! > 400
                    && response.code != 400
                    && response.code != 403
                    && response.code != 401
                    && response.code != 422
                    && logMessage.request.method != "GET"
        }
        return false
    }

    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Only the first 64 bytes are checked, and at most 16 code points within them. Any
            // control character other than whitespace, such as a NUL byte, marks the buffer as
            // binary.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }

    }

    private fun logMessage(logMessage: LogMessage) {
        val exception = when {
            // The exception carries only the status code; it is passed to the logger alongside the
            // message, never thrown.
            isApiError(logMessage) -> logMessage.response?.code?.let { ApiException(it) }
            else -> null
        }
        logger.log(logMessage, exception)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val logRequest = createLogRequest(request)

        val response: Response
        val logResponse: LogResponse
        try {
            val startNs = System.nanoTime()
            response = chain.proceed(request)
            // If building the snapshot fails, the response is closed before rethrowing so it is
            // not left open; the outer catch then logs the request alone.
            logResponse = try {
                createLogResponse(response, startNs)
            } catch (ex: Exception) {
                response.close()
                throw ex
            }
        } catch (ex: Exception) {
            logMessage(LogMessage(logRequest))
            throw ex
        }
        logMessage(LogMessage(logRequest, logResponse))
        return response
    }

    /**
     * Receives every finished log entry; the second argument is non-null only for the error cases
     * picked by isApiError.
     */
    interface Logger {
        fun log(logMessage: LogMessage, sentryException: ApiException?)
    }
}
