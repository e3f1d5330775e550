/*
 * Implements Captcha with the SafetyNet reCAPTCHA client, passing the key through and relaying the
 * outcome to the callbacks.
 */
package by.dorrinix.authentication.core.captcha

import android.content.Context

import com.google.android.gms.safetynet.SafetyNet

internal class GoogleCaptcha : Captcha {

    override fun verify(context: Context, key: String, success: (String) -> Unit, error: (Throwable) -> Unit) {
        // When the response has no token result, success receives an empty string instead of error
        // being called.
        SafetyNet.getClient(context).verifyWithRecaptcha(key)
            .addOnSuccessListener { response ->
                success.invoke(response.tokenResult ?: "")
            }
            .addOnFailureListener {
                error.invoke(it)
            }
    }
}
