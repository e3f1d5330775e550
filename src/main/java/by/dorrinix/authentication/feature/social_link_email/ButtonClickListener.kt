/*
 * One click listener drives three buttons of SocialLinkEmailActivity, chosen by an integer
 * operation code. 0 cancels and finishes the screen, 1 opens password recovery, and any other
 * value is treated as submit. The listener reads the activity's public binding and viewModel, so
 * it only works once onCreate has assigned binding.
 */
package by.dorrinix.authentication.feature.social_link_email

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.catalog.R
import ui.util.getTextString
import ui.util.getTrimmedText
import ui.util.isTextEmpty
import ui.util.showTopSnackbar

class ButtonClickListener(
	private val activity: SocialLinkEmailActivity,
	private val operation: Int,
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (operation) {
			OPERATION_CLOSE -> {
				activity.setResult(Activity.RESULT_CANCELED)
				activity.finish()
			}
			OPERATION_RECOVERY -> {
				activity.startActivity(
					Intent(
						activity,
						PasswordRecoveryActivity::class.java
					)
				)
			}
			else -> {
				// Submit checks the inputs in order: an empty trimmed email, then an empty
				// password, then an unchecked agreement box. It stops at the first failure, so
				// linkProfile runs only when all three pass.
				val email = activity.binding.email.getTrimmedText()
				if (email.isEmpty()) {
					activity.binding.emailContainer.setError(
						R.string.error_registration_input_email
					)
				} else {
					if (activity.binding.password.isTextEmpty()) {
						activity.binding.passwordContainer.setError(
							R.string.error_authentication_input_password
						)
					} else {
						val agreement =
							activity.binding.rulesLayout.extra
						if (!agreement.isChecked) {
							activity.showTopSnackbar(
								activity.getString(R.string.error_registration_user_agreement),
								0,
								null,
								R.color.re_500
							)
						} else {
							// sessionId is null when the launching intent has no "session_id"
							// extra. The email is sent trimmed, but the password is sent as typed.
							activity.viewModel.linkProfile(
								sessionId = activity.intent.extras?.getString("session_id"),
								password = activity.binding.password.getTextString(),
								email = email
							)
						}
					}
				}
			}
		}
	}

	companion object {

		private const val OPERATION_CLOSE = 0

		private const val OPERATION_RECOVERY = 1
	}
}
