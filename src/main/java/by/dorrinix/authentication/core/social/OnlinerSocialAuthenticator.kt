/*
 * Contract for social login providers: startLogin launches a provider flow from an activity, and
 * onActivityResult turns the returned result into Callback calls.
 */
package by.dorrinix.authentication.core.social

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import by.dorrinix.authentication.core.entity.SocialType

interface OnlinerSocialAuthenticator {

    val type: SocialType

    /**
     * Call this from activity's onActivityResult method
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun startLogin(activity: FragmentActivity)

    interface Callback {
        fun onTokenReceived(token: String)
        // The secret is nullable; the Facebook provider always passes null here.
        fun onTokenWithSecretReceived(token: String, secret: String?)
        fun onFailure()
        fun cancel()
    }
}
