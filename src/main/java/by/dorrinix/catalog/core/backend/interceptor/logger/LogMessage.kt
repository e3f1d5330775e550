/*
 * Renders one logged exchange as multi-line text. It starts with a request block opened by "-->"
 * and, when a response was recorded, adds a response block opened by "<--". Each block lists its
 * headers, its body when present and an END line. Lines are joined with the platform line
 * separator.
 */
package by.dorrinix.catalog.core.backend.interceptor.logger

data class LogMessage(
    val request: LogRequest,
    val response: LogResponse? = null
) {
    fun prettyFormat(): String {
        val line = System.lineSeparator()
        val builder = StringBuilder()
        builder.append(
            StringBuilder()
                .append("--> ")
                .append(request.method)
                .append(' ')
                .append(request.url)
                .append(if (request.protocol != null) " " + request.protocol else "")
                .toString().let {
                    // The byte count is appended only when known, for example "--> POST /path
                    // (12-byte body)".
                    if (request.contentLength != null)
                        "$it (${request.contentLength}-byte body)"
                    else
                        it
                }
        ).append(line)

        request.headers.forEach {
            builder.append("${it.name}: ${it.value}").append(line)
        }

        // A missing or empty body prints nothing; a present body is followed by a blank line.
        if (request.body != null && request.body!!.isNotEmpty()) {
            builder.append(request.body).append(line).append(line)
        }

        builder.append(
            "--> END ${request.method} (${request.contentLength}-byte body)"
        ).append(line)

        response?.let {
            // A null or empty status message leaves a double space, as in "<-- 204  /path (35
            // ms)"; the URL shown is the request's, not the response's.
            builder.append(
                StringBuilder()
                    .append("<-- ")
                    .append(it.code)
                    .append(' ')
                    .append(it.message.let { message ->
                        if (message != null && message.isNotEmpty()) response.message else ""
                    })
                    .append(' ')
                    .append(request.url)
                    .append(" (${response.tookMs} ms)")
                    .toString()
            ).append(line)

            response.headers.forEach { header ->
                builder.append("${header.name}: ${header.value}").append(line)
            }

            if (response.body != null) {
                builder.append(line).append(response.body).append(line)
            }

            // byteBodySize is the size actually buffered, so it is shown here instead of
            // contentLength, which may be -1.
            if (response.byteBodySize != null) {
                builder.append("<-- END HTTP (${response.byteBodySize}-byte body)").append(line)
            } else {
                builder.append("<-- END HTTP").append(line)
            }
        }
        return builder.toString()
    }
}
