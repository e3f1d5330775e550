package by.dorrinix.authentication.core.backend.interceptor

/**
 * The captcha answer shared by every captcha interceptor (a new one is built for each client):
 * the URL ([currencyCodeA]) and body text ([currencyCodeC]) of the request that asked for the
 * captcha, and the answer ([currencyCodeB]) sent back in the X-Onliner-Captcha header.
 */
internal object CaptchaState {
    @Volatile
    var currencyCodeA: String? = null

    @Volatile
    var currencyCodeB: String? = null

    @Volatile
    var currencyCodeC: String? = null
}
