package by.dorrinix.authentication.feature.social_link

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import results.setActivityResult

/**
 * Result of the screens the social-link screen opens (registration, link by e-mail, the
 * two-factor code): a signed-in user with credentials is handed on to the caller and the screen
 * closes; anything else keeps it open. It stood as case 8 of the activity results in the merged
 * ScreenEventRouter.
 */
class SocialLinkResultCallback(private val target: SocialLinkActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(t: ActivityResult) {
        val activity = target
        val result = t
        val creds = result.data
        if (result.resultCode == Activity.RESULT_OK && creds != null) {
            val user = creds.getParcelableExtra<User>("authentication_social_user")
            val userCredentials = creds.getParcelableExtra<UserCredentials>("authentication_social_user_credentials")
            if (user != null && userCredentials != null) {
                val intent = Intent().apply {
                    putExtra("authentication_social_user", user)
                    putExtra("authentication_social_user_credentials", userCredentials)
                }
                setActivityResult(Activity.RESULT_OK, activity, intent)
                activity.finish()
            }
        }
    }
}
