/*
 * Hides the keyboard and opens the password recovery screen on tap, using startActivity, so no
 * result comes back to this activity.
 */
package by.dorrinix.authentication.feature.social

import android.content.Intent
import android.view.View
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import ui.util.hideKeyboard

class PasswordRecoveryClickListener(
    private val activity: AbstractSocialLoginActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.hideKeyboard()
        activity.startActivity(Intent(activity, PasswordRecoveryActivity::class.java))
    }
}
