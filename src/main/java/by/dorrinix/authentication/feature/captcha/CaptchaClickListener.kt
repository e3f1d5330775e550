/*
 * Checks the registration form when the register button is tapped and asks the activity's view
 * model to register only when every check passes. Checks run in a fixed order and stop at the
 * first failure, shown on that field's container or, for unaccepted rules, as a top snackbar.
 */
package by.dorrinix.authentication.feature.captcha

import android.util.Patterns
import android.view.View
import by.dorrinix.authentication.feature.registration.BaseRegistrationActivity
import by.dorrinix.catalog.R
import ui.util.getTextString
import ui.util.getTrimmedText
import ui.util.isTextEmpty
import ui.util.showTopSnackbar

/**
 * The register button of the registration screen: checks the fields and, when they pass, starts
 * the registration (which may be answered with a captcha). It stood as case 3 of the merged
 * ActionClickListener.
 */
class CaptchaClickListener(private val activity: BaseRegistrationActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The address is trimmed, so one of only spaces counts as empty.
        val email = activity.binding.email.getTrimmedText()
        // Only the first failing branch reports, e.g. an empty email with a short password shows
        // just the email error.
        when {
            email.isEmpty() ->
                activity.binding.emailContainer.setError(R.string.error_registration_input_email)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                activity.binding.emailContainer.setError(R.string.error_registration_wrong_email)
            activity.binding.passwordRegistration.editText.isTextEmpty() ->
                activity.binding.passwordRegistration.setError(R.string.error_registration_input_password)
            // A 7-character password fails here; 8 and 64 only fill the message, and no upper
            // bound is checked.
            activity.binding.passwordRegistration.password.length < 8 ->
                activity.binding.passwordRegistration.setError(activity.getString(R.string.error_registration_length_password, 8, 64))
            activity.binding.passwordRegistration.password != activity.binding.passwordRepeat.getTextString() ->
                activity.binding.passwordRepeatContainer.setError(R.string.error_registration_repeat_password)
            !activity.binding.rulesLayout.acceptButton.isChecked ->
                activity.showTopSnackbar(activity.getString(R.string.error_registration_user_agreement), 0, null, R.color.re_500)
            else -> {
                activity.viewModel.registerUser(
                    email,
                    activity.binding.passwordRegistration.password,
                    activity.binding.passwordRepeat.getTextString()
                )
            }
        }
    }
}
