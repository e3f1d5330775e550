/*
 * Turns a User callback into a code request on the activity, read through a weak reference
 * delegate. Nothing happens when the delegate yields null.
 */
package by.dorrinix.authentication.feature.sms_validation

import app.ui.WeakReferenceDelegate
import by.dorrinix.authentication.core.entity.User

class OnUserRequestSmsCodeAction(private val weakActivityDelegate: WeakReferenceDelegate<SmsValidationActivity>) : (User) -> Unit {
    override fun invoke(user: User) {
        activity?.requestSmsCode()
    }

    private val activity: SmsValidationActivity? by weakActivityDelegate
}
