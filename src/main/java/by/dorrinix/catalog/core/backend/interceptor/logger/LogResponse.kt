/*
 * Mutable snapshot of one received response for logging; byteBodySize is the fully buffered size,
 * contentLength what the body reported.
 */
package by.dorrinix.catalog.core.backend.interceptor.logger

data class LogResponse(
    var code: Int? = null,
    var url: String? = null,
    var byteBodySize: Long? = null,
    var contentLength: Long? = null,
    var message: String? = null,
    var body: String? = null,
    var tookMs: Long? = null,
    var headers: MutableList<LogHeader> = mutableListOf(),
    var charset: String? = null
)
