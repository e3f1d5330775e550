/*
 * Click handler that closes the registration screen, reporting RESULT_CANCELED to whatever started
 * it.
 */
package by.dorrinix.authentication.feature.registration

import android.app.Activity
import android.view.View

class RulesTextHelper(private val activity: BaseRegistrationActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
