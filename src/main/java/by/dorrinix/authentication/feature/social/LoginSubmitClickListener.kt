/*
 * Checks on tap that the login and password fields are not empty, then starts a password login in
 * the view model's scope with the trimmed values and posts an email sign-in analytics event.
 */
package by.dorrinix.authentication.feature.social

import analytics.login.EmailSignIn
import android.view.View
import androidx.lifecycle.viewModelScope
import by.dorrinix.catalog.R
import kotlinx.coroutines.launch
import ui.util.getTrimmedText
import ui.util.hideKeyboard
import ui.util.isTextEmpty

class LoginSubmitClickListener(
    private val activity: AbstractSocialLoginActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.hideKeyboard()

        var validationPass = true
        // Only the first empty field gets an error: an empty login skips the password check, so
        // two empty fields show just the login error.
        if (activity.loginField.isTextEmpty()) {
            activity.loginContainer.setError(R.string.error_authentication_input_login)
            validationPass = false
        } else if (activity.passwordField.isTextEmpty()) {
            activity.passwordContainer.setError(R.string.error_authentication_input_password)
            validationPass = false
        }

        // If either field is empty, no login starts and no analytics event is posted.
        if (validationPass) {
            val viewModel = activity.viewModel
            val email = activity.loginField.getTrimmedText()
            val password = activity.passwordField.getTrimmedText()
            // The login runs in the view model's scope, so the analytics event below is posted
            // without waiting for the login to complete.
            viewModel.viewModelScope.launch {
                viewModel.doPasswordLogin(email, password)
            }
            activity.authenticator.eventBus.post(EmailSignIn(0))
        }
    }
}
