/*
 * Hides the keyboard and opens the registration screen on tap through registrationLauncher, so the
 * activity receives the registration result, unlike the recovery screen, which is started with
 * startActivity.
 */
package by.dorrinix.authentication.feature.social

import android.content.Intent
import android.view.View
import by.dorrinix.authentication.feature.registration.OnlinerRegistrationActivity
import ui.util.hideKeyboard

class RegistrationClickListener(
    private val activity: AbstractSocialLoginActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.hideKeyboard()
        activity.registrationLauncher.launch(
            Intent(
                activity,
                OnlinerRegistrationActivity::class.java
            )
        )
    }
}
