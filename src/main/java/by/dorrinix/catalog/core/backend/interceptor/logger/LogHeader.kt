package by.dorrinix.catalog.core.backend.interceptor.logger

/**
 * One header line of a logged request or response, as HttpLoggerInterceptor reads it.
 */
class LogHeader(
    val name: String,
    val value: String
)
