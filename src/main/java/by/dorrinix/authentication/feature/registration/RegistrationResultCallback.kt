package by.dorrinix.authentication.feature.registration

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials

/**
 * Result of the social sign-in screen the registration screen opens: a message to show, or the
 * signed-in user handed on to the caller. It stood as case 6 of the activity results in the
 * merged ScreenEventRouter.
 */
class RegistrationResultCallback(private val activity: BaseRegistrationActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val creds = result.data
        val resultCode = result.resultCode
        // Result code 42 carries only a message to show. It cannot also be RESULT_OK, so
        // at most one of the two blocks runs.
        if (resultCode == 42 && creds != null) {
            activity.showErrorMessage(creds.getStringExtra("authentication_message"))
        }
        if (resultCode == Activity.RESULT_OK && creds != null) {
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
        }
    }
}
