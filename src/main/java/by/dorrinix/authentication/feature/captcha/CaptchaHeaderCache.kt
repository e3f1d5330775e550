/*
 * A one-value enum that works as a process-wide singleton. It holds the route and body of a
 * request that met a captcha, plus the captcha token. clearRequest resets the route and token but
 * leaves the body in place.
 */
package by.dorrinix.authentication.feature.captcha

enum class CaptchaHeaderCache {
    INSTANCE;

    private var errorCaptchaRequest: String? = null
    private var body: String? = null
    private var captchaToken: String? = null

    fun saveRequest(requestRoute: String, body: String?) {
        errorCaptchaRequest = requestRoute
        this.body = body
    }

    fun clearRequest() {
        errorCaptchaRequest = null
        captchaToken = null
    }

    fun getErrorCaptchaRequest(): String? {
        return errorCaptchaRequest
    }

    fun getBody(): String? {
        return body
    }

    fun getCaptchaToken(): String? {
        return captchaToken
    }

    fun setCaptchaToken(captchaToken: String?) {
        this.captchaToken = captchaToken
    }
}
