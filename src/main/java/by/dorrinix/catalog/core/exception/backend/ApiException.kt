/*
 * Signals a failed response and keeps the response code in the message.
 */
package by.dorrinix.catalog.core.exception.backend

class ApiException(private val code: Int) : RuntimeException("Response code: $code")
