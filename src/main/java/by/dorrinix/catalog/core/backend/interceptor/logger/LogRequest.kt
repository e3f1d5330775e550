/*
 * Mutable snapshot of one outgoing request, filled field by field while logging; unknown values
 * stay null.
 */
package by.dorrinix.catalog.core.backend.interceptor.logger

class LogRequest(
    var method: String? = null,
    var url: String? = null,
    var protocol: String? = null,
    var contentType: String? = null,
    var contentLength: Long? = null,
    val headers: MutableList<LogHeader> = mutableListOf(),
    var body: String? = null
)
