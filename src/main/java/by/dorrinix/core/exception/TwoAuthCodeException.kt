package by.dorrinix.core.exception

import auth.AuthMethod

/**
 * Checked exception carrying a two-factor request's url, method, body, tries, interval and phone.
 */
class TwoAuthCodeException(
    val url: String,
    val method: AuthMethod,
    val body: String?,
    val tries: Int,
    val interval: Int,
    val phone: String?,
) : Exception()
