/*
 * Carries a request's url, method and body together with tries, interval and phone values for
 * whoever catches it.
 */
package by.dorrinix.authentication.core.exception

import by.dorrinix.authentication.core.backend.body.UrlMethod

class TwoAuthCodeException(
    val url: String?,
    val method: UrlMethod?,
    val body: String?,
    val tries: Int,
    val interval: Int,
    val phone: String?
) : Exception()
