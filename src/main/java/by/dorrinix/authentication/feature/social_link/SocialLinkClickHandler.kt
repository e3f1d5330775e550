/*
 * One click listener whose action is fixed by the mode passed at construction and matched against
 * the companion constants. LINK checks the password field and agreement checkbox on the activity's
 * binding before asking its view model to link the profile. REGISTRATION and EMAIL_PASSWORD copy
 * the session id, social user and network type from the activity's own intent into a new screen's
 * intent and start it through the activity's result launcher. PASSWORD_RECOVERY just starts the
 * recovery screen, and any other mode goes back.
 */
package by.dorrinix.authentication.feature.social_link

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailActivity
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import social.SocialNetwork
import ui.util.getTextString
import ui.util.isTextEmpty
import ui.util.showTopSnackbar

class SocialLinkClickHandler constructor(
    private val context: SocialLinkActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            LINK -> {
                val binding = context.binding
                val passwordEditText = binding.password
                // The checks run in order, so an empty password is flagged on its field even when
                // the agreement box is also unchecked; the link request is only sent once both
                // pass.
                if (passwordEditText.isTextEmpty()) {
                    binding.passwordContainer.setError(R.string.error_registration_input_password)
                } else if (!binding.rulesLayout.extra.isChecked) {
                    context.showTopSnackbar(
                        context.getString(R.string.error_registration_user_agreement),
                        0,
                        null,
                        R.color.re_500
                    )
                } else {
                    context.viewModel.linkProfile(context.sessionId, passwordEditText.getTextString())
                }
            }
            REGISTRATION -> {
                val intent = Intent(context, SocialRegisterActivity::class.java)
                intent.putExtra("session_id", context.sessionId)
                // If the incoming intent has no extras, null is put instead; the nullable cast
                // lets a missing network type through without throwing.
                intent.putExtra("social_user", context.intent.extras?.getParcelable<SocialUser>("social_user"))
                intent.putExtra("social_type", context.intent.extras?.getSerializable("social_type") as SocialNetwork?)
                // Unlike the recovery branch, this goes through the activity's result launcher, so
                // the outcome comes back to the link screen.
                context.resultLauncher.launch(intent)
            }
            EMAIL_PASSWORD -> {
                val intent = Intent(context, SocialLinkEmailActivity::class.java)
                intent.putExtra("session_id", context.sessionId)
                intent.putExtra("social_user", context.intent.extras?.getParcelable<SocialUser>("social_user"))
                intent.putExtra("social_type", context.intent.extras?.getSerializable("social_type") as SocialNetwork?)
                context.resultLauncher.launch(intent)
            }
            PASSWORD_RECOVERY -> {
                context.startActivity(Intent(context, PasswordRecoveryActivity::class.java))
            }
            else -> {
                // Any mode outside the four constants lands here; for example, mode 4 just
                // performs back navigation.
                context.onBackPressed()
            }
        }
    }

    companion object {

        /**
         * Mode values compared in onClick; a handler built with 1 runs the LINK branch.
         */
        const val PASSWORD_RECOVERY: Int = 0

        const val LINK: Int = 1

        const val EMAIL_PASSWORD: Int = 2

        const val REGISTRATION: Int = 3

    }
}
