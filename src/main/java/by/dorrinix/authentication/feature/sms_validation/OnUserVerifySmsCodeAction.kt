/*
 * Turns a User callback into code verification on the activity, read through a weak reference
 * delegate. A null activity makes it a no-op.
 */
package by.dorrinix.authentication.feature.sms_validation

import app.ui.WeakReferenceDelegate
import by.dorrinix.authentication.core.entity.User

class OnUserVerifySmsCodeAction(private val weakActivityDelegate: WeakReferenceDelegate<SmsValidationActivity>) : (User) -> Unit {
    override fun invoke(source: User) {
        activity?.verifySmsCode()
    }

    private val activity: SmsValidationActivity? by weakActivityDelegate
}
