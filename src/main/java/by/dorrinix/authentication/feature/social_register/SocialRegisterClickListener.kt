/*
 * Handles the three tap targets of the social registration screen, choosing behaviour by the
 * action code fixed at construction. Code 0 validates input before asking the activity's view
 * model to register. Code 1 opens email linking, and any other code behaves like back navigation.
 */
package by.dorrinix.authentication.feature.social_register

import android.util.Patterns
import android.view.View
import by.dorrinix.catalog.R
import ui.util.getTrimmedText
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.showTopSnackbar

class SocialRegisterClickListener(
    val activity: SocialRegisterActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The explanation is hidden on every register tap, even when validation then
                // fails.
                activity.binding.explanation.explanation.gone()
                val email = activity.binding.email.getTrimmedText()
                // Only the first failing check is reported: for "abc" the field is not empty but
                // fails the address pattern, so the wrong-email error is shown and the agreement
                // is not checked.
                when {
                    email.isEmpty() -> {
                        activity.binding.emailContainer.setError(R.string.error_registration_input_email)
                    }
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                        activity.binding.emailContainer.setError(R.string.error_registration_wrong_email)
                    }
                    !activity.binding.rulesLayout.acceptButton.isChecked -> {
                        activity.showTopSnackbar(
                            activity.getString(R.string.error_registration_user_agreement),
                            0,
                            null,
                            R.color.re_500
                        )
                    }
                    else -> {
                        // Reached only with a well-formed email and the agreement box checked.
                        activity.hideKeyboard()
                        // A missing session id is passed to registerProfile as an empty one.
                        val sessionId = activity.intent.extras
                            ?.getString("session_id").orEmpty()

                        activity.viewModel.registerProfile(sessionId, email)
                    }
                }
            }
            1 -> {
                activity.openLinkEmail()
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }

}
