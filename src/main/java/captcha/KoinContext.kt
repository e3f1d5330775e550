package captcha

import android.app.Activity
import com.google.android.gms.safetynet.SafetyNet

/**
 * Shows Google's reCAPTCHA for one captcha request of the backend and hands back its token.
 */
class KoinContext {

    /**
     * [action] is the reCAPTCHA site key the backend sent. A solved captcha gives its token to
     * [onToken]; a failure gives the error and its message to [onError].
     */
    fun showCaptcha(
        activity: Activity,
        action: String,
        onToken: (String?) -> Unit,
        onError: (Throwable, String) -> Unit
    ) {
        SafetyNet.getClient(activity)
            .verifyWithRecaptcha(action)
            .addOnSuccessListener(activity) { response -> onToken(response.tokenResult) }
            .addOnFailureListener(activity) { error -> onError(error, error.message ?: error.toString()) }
    }
}
