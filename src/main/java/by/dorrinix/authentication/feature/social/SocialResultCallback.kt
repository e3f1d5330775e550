package by.dorrinix.authentication.feature.social

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials

/**
 * Result of the provider page the social sign-in screen opens (codes 50 and 51 are the sign-in
 * statuses it reports): a cancel closes the screen cancelled, a success hands the user and the
 * credentials on, and a result without a provider just closes it. It stood as case 7 of the
 * activity results in the merged ScreenEventRouter.
 */
class SocialResultCallback(private val target: BaseSocialAuthenticationActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(t: ActivityResult) {
        val activity = target
        val result = t
        val creds = result.data
        // Missing data or a missing "code" extra gives -1, which matches no social status
        // and falls through to the provider check.
        val socialAuthStatus = creds?.getIntExtra("code", -1) ?: -1
        val resultCode = result.resultCode
        if ((socialAuthStatus == 50 || socialAuthStatus == 51) && resultCode == Activity.RESULT_CANCELED) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else if ((socialAuthStatus == 50 || socialAuthStatus == 51 || socialAuthStatus == 51) &&
            resultCode == Activity.RESULT_OK && creds != null
        ) {
            val user = creds.getParcelableExtra<User>("authentication_social_user")
            val userCredentials = creds.getParcelableExtra<UserCredentials>("authentication_social_user_credentials")
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("authentication_social_user", user)
                    putExtra("authentication_social_user_credentials", userCredentials)
                }
            )
            activity.finish()
        } else if (activity.authenticator == null) {
            activity.finish()
        }
    }
}
