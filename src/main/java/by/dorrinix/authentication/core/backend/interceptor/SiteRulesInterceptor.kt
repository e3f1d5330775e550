/*
 * Sends each request and, on a 428, parses the body into a TwoAuthError. For
 * guard.accept_site_rules it builds an AcceptSiteRulesEntity, passes it as the RULES extra to
 * SiteRulesActivity, and polls on the calling thread. Per-call atomic flags, set by an EventBus
 * subscriber, end the wait and record the answer. The dismissed and needsRulesHeader fields only
 * mirror the latest answer. Any other response, or a declined screen, is returned unchanged.
 */
package by.dorrinix.authentication.core.backend.interceptor

import android.content.Context
import android.content.Intent
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.entity.AcceptSiteRulesMeta
import by.dorrinix.authentication.core.entity.error.TwoAuthError
import by.dorrinix.authentication.feature.site_rules.SiteRulesAcceptedEvent
import by.dorrinix.authentication.feature.site_rules.SiteRulesActivity
import social.AcceptSiteRulesEntity
import eventbus.EventBus
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

/**
 * On a 428 with "guard.accept_site_rules", opens the rules screen and blocks until a
 * SiteRulesAcceptedEvent. If the rules were accepted, it resends once with X-Onliner-Site-Rules: true.
 */
class SiteRulesInterceptor(private val errorTransformer: HttpErrorTransformer) : Interceptor, KoinComponent {

    private val charset = Charset.forName("UTF-8")

    /**
     * intercept waits on its own callDismissed, not on this field; the field only reflects whether
     * the latest screen has answered.
     */
    internal var dismissed = true
    private var subscription: io.reactivex.disposables.Disposable? = null
    /**
     * Set to the accepted value by the subscriber and reset to false just before the resend.
     */
    internal var needsRulesHeader = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        var error: AcceptSiteRulesEntity? = null
        var responseOK = realChain.proceed(request.newBuilder().build())

        if (responseOK.code == 428) {
            val body = responseOK.body
            // A length of -1 (unknown) passes, so such bodies are still read; the clone below
            // leaves the response body readable for the caller.
            if (body?.contentLength() != 0L) {
                val source = body?.source()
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
                    if (twoAuthError?.id == "guard.accept_site_rules") {
                        // A meta that fails to parse gives a null error, so no screen opens and
                        // the 428 is returned.
                        error = try {
                            val meta = errorTransformer.transform(twoAuthError?.meta, AcceptSiteRulesMeta::class.java)
                            AcceptSiteRulesEntity(
                                twoAuthError?.title,
                                twoAuthError?.detail,
                                meta?.links?.rules,
                                meta?.links?.policy
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                    }
                }
            }
        }
        // These flags are local to this call, unlike the fields; they are atomic because the
        // subscriber writes them and the polling thread reads them.
        val callDismissed = AtomicBoolean(false)
        val callAccepted = AtomicBoolean(false)
        var callSubscription: io.reactivex.disposables.Disposable? = null
        error?.let {
            // Cleared before the screen opens. Only a SiteRulesAcceptedEvent sets it back and
            // ends the wait below.
            dismissed = false
            callSubscription = EventBus.publisher.subscribe { event ->
                if (event is SiteRulesAcceptedEvent) {
                    needsRulesHeader = event.accept
                    callAccepted.set(event.accept)
                    dismissed = true
                    callDismissed.set(true)
                }
            }
            // Only the latest subscription is kept in the field; the call disposes its own through
            // callSubscription.
            subscription = callSubscription
            val context: Context = get()
            val intent = Intent(context, SiteRulesActivity::class.java)
            intent.putExtra("RULES", it)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        // Block the call until the rules screen is closed
        while (!callDismissed.get() && error != null) {
            try {
                // An interrupt is logged and ends the call.
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Timber.e(e)
                // Disposes the listener and restores the interrupt flag for the caller. It then
                // rethrows as InterruptedIOException to fit the IOException contract of intercept.
                callSubscription?.dispose()
                Thread.currentThread().interrupt()
                throw InterruptedIOException()
            }
        }
        // Disposed once the screen has answered, so later events no longer touch this call's
        // flags.
        callSubscription?.dispose()

        // A declined answer (accept false) leaves the original 428 response to be returned.
        if (callAccepted.get()) {
            needsRulesHeader = false
            // Rebuilt from the request actually sent, restoring the original request's headers
            // plus the rules header.
            val rulesRequest = responseOK.request.newBuilder()
                .headers(request.headers)
                .header("X-Onliner-Site-Rules", "true")
                .build()
            // The 428 response is closed before the single resend, so its body and connection are
            // released.
            responseOK.close()
            responseOK = realChain.proceed(rulesRequest)
        }

        return responseOK
    }
}
