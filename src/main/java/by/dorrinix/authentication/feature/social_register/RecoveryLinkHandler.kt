package by.dorrinix.authentication.feature.social_register

import android.content.Intent

import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity

// Opens password recovery for the recovery link, any other link goes to the e-mail flow.
class RecoveryLinkHandler(
    private val activity: SocialRegisterActivity
) : (String) -> Unit {

    override fun invoke(p1: String) {
        // This is a substring match, so any link containing "recovery" anywhere opens password
        // recovery.
        if (p1.contains("recovery")) {
            activity.startActivity(Intent(activity, PasswordRecoveryActivity::class.java))
        } else {
            activity.openLinkEmail()
        }
    }
}
