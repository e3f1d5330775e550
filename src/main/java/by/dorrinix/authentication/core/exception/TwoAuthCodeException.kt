package by.dorrinix.authentication.core.exception

import by.dorrinix.authentication.core.backend.body.UrlMethod as HttpMethod

/**
 * Holds the request's url, method and body plus tries, interval and phone; the message is null.
 */
class TwoAuthCodeException(
    val url: String?,
    val method: HttpMethod?,
    val body: String?,
    val tries: Int,
    val interval: Int,
    val phone: String?
) : Exception()
