/*
 * Resends a request once with a captcha token when the server answers 428 with the id
 * guard.captcha_required. The challenged URL and body go into the shared CaptchaState, and a
 * subclass's showCaptcha opens the challenge. The calling thread then polls until a
 * CaptchaVerifiedEvent from the EventBus stores the token. A successful response for the stored
 * URL clears the URL and token.
 */
package by.dorrinix.authentication.core.backend.interceptor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.core.entity.error.TwoAuthError
import eventbus.EventBus
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import by.dorrinix.authentication.feature.captcha.CaptchaVerifiedEvent
import timber.log.Timber
import java.io.IOException
import java.nio.charset.Charset

abstract class CaptchaInterceptor(private val errorTransformer: HttpErrorTransformer) : Interceptor {
    protected val charset = Charset.forName("UTF-8")
    private val state = CaptchaState

    /**
     * Starts true, so the wait loop never blocks before a challenge; it is set false when a
     * challenge is shown.
     */
    internal var captchaResolved = true
    /**
     * Only the latest EventBus subscription is kept; the previous one is disposed before a new
     * challenge subscribes.
     */
    private var subscription: io.reactivex.disposables.Disposable? = null

    abstract fun showCaptcha(required: CaptchaRequired)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        // A stored token is reused only when the URL matches and the body string equals the stored
        // one; a body mismatch drops the URL and token. Two unreadable bodies are both null and
        // count as equal.
        val request = if (state.currencyCodeA != null &&
            state.currencyCodeA == realChain.request().url.toUri().toString() &&
            state.currencyCodeB != null
        ) {
            if (requestBodyString(realChain.request().body).equals(state.currencyCodeC)) {
                realChain.request().newBuilder().header("X-Onliner-Captcha", state.currencyCodeB!!).build()
            } else {
                state.currencyCodeA = null
                state.currencyCodeB = null
                realChain.request()
            }
        } else {
            realChain.request()
        }

        var responseOK = realChain.proceed(request)
        clearCaptchaOnSuccess(responseOK)

        var captchaErrorRequest = CaptchaErrorRequest()

        if (responseOK.code == 428) {
            val body = responseOK.body
            // A length of -1 (unknown) passes this check, so such bodies are still parsed.
            if (body?.contentLength() != 0L) {
                val source = body?.source()
                // Buffers the whole body and reads a clone, so the response body stays readable
                // for the caller.
                source?.request(Long.MAX_VALUE)
                val buffer = source?.buffer
                val contentType = body?.contentType()
                val charset = contentType?.charset(charset)
                val bodyString = if (charset != null && buffer != null) {
                    buffer.clone().readString(charset)
                } else {
                    null
                }
                if (bodyString != null) {
                    val twoAuthError = try {
                        errorTransformer.transform(bodyString, TwoAuthError::class.java)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    if (twoAuthError?.id == "guard.captcha_required") {
                        // A meta that fails to parse leaves an empty CaptchaErrorRequest, so the
                        // 428 is returned as is, with no challenge.
                        captchaErrorRequest = try {
                            val captchaRequired = errorTransformer.transform(twoAuthError?.meta,
                                CaptchaRequired::class.java)
                            CaptchaErrorRequest(
                                captchaRequired = captchaRequired,
                                requestBody = requestBodyString(responseOK.request.body)
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                            CaptchaErrorRequest()
                        }
                    }
                }
            }
        }

        // Records the challenged URL and body before the screen opens, so the token that arrives
        // later is tied to this request.
        captchaErrorRequest.captchaRequired?.let { meta ->
            state.currencyCodeA = null
            state.currencyCodeB = null

            val url = realChain.request().url.toUri().toString()
            val body = requestBodyString(realChain.request().body)
            state.currencyCodeA = url
            state.currencyCodeC = body

            captchaResolved = false

            subscription?.dispose()
            subscription = EventBus.publisher.subscribe { event ->
                if (event is CaptchaVerifiedEvent) {
                    state.currencyCodeB = event.token
                    captchaResolved = true
                }
            }

            showCaptcha(meta)
        }

        // Block the call until the captcha screen reports a result
        while (!captchaResolved && captchaErrorRequest.captchaRequired != null) {
            // Polls every 500 ms until the subscriber above sets captchaResolved.
            Thread.sleep(500)
        }

        // This also holds when the header was attached at the top but the response was not
        // successful. In that case clearCaptchaOnSuccess keeps the URL and token, so that request
        // is sent once more.
        if (state.currencyCodeA != null &&
            state.currencyCodeA == realChain.request().url.toUri().toString() &&
            state.currencyCodeB != null
        ) {
            // Built from the request that was actually sent, with the chain request's headers; the
            // token header replaces any earlier one.
            val captchaRequest = responseOK.request.newBuilder()
                .headers(realChain.request().headers)
                .header("X-Onliner-Captcha", state.currencyCodeB ?: "")
                .build()
            // The first response is closed before the second proceed, so its connection is
            // released.
            responseOK.close()
            responseOK = realChain.proceed(captchaRequest)
            clearCaptchaOnSuccess(responseOK)
        }

        return responseOK
    }

    /**
     * Returns null when the body is null or has no Content-Type; otherwise it writes the body into
     * a fresh Buffer and decodes it.
     */
    private fun requestBodyString(requestBody: RequestBody?): String? {
        val buffer = Buffer()
        requestBody?.writeTo(buffer)
        val contentType = requestBody?.contentType()
        val charset = contentType?.charset(charset)
        return charset?.let { buffer.clone().readString(it) }
    }

    private fun clearCaptchaOnSuccess(captchaOkResponse: Response?) {
        // Clears the URL and token only when this response is for the stored URL and isSuccessful,
        // that is, its code is 200 to 299.
        if (state.currencyCodeA == captchaOkResponse?.request?.url?.toUri().toString()) {
            val isCleanCaptcha = captchaOkResponse != null && captchaOkResponse.isSuccessful
            if (isCleanCaptcha) {
                state.currencyCodeA = null
                state.currencyCodeB = null
            }
        }
    }

    data class CaptchaErrorRequest(
        val captchaRequired: CaptchaRequired? = null,
        val requestBody: String? = null
    )
}
