/*
 * Receives the results of screens launched by AbstractSocialLoginActivity and forwards them by
 * kind. A result with data and RESULT_OK goes to handleAuthenticationResult, and kinds other than
 * 0 and 1 also accept code 42.
 */
package by.dorrinix.authentication.feature.social

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class ResultCallback(
    private val activity: AbstractSocialLoginActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    companion object {
        private const val googleCode = 1
        private const val facebookCode = 0
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            googleCode -> {
                val data = result.data
                // A cancel, any other code or a missing intent is dropped, and the activity stays
                // open.
                if (result.resultCode != Activity.RESULT_OK || data == null) return

                activity.handleAuthenticationResult(data)
            }

            facebookCode -> {
                val data = result.data
                if (result.resultCode != Activity.RESULT_OK || data == null) return

                activity.handleAuthenticationResult(data)
            }

            else -> {
                val data = result.data

                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    activity.handleAuthenticationResult(data)
                }

                // Code 42 is the failure code that the social screens set, with their text under
                // "authentication_message", and here that text ends this activity as well.
                if (result.resultCode == 42 && data != null) {
                    activity.finishWithMessage(data.getStringExtra("authentication_message"))
                }
            }
        }
    }
}
