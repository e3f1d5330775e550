/*
 * Starts the next step when the promote button is tapped. The CREATE action opens the user
 * validation activity directly. Any other action launches SMS verification through the fragment's
 * launcher, using a fade transition.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity

class PromoteClickListener(
    val fragment: AdminTellenixPromoteFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            AdminTellenixPromoteFragment.CREATE -> {
                // A fragment without a context returns without doing anything; the same check
                // guards the other branch.
                val context = fragment.context ?: return
                return fragment.startActivity(TellenixUserValidationActivity.Launcher.createIntent(context))
            }
            else -> {
                val context = fragment.context ?: return
                fragment.smsVerificationLauncher.launch(TellenixCardInfoSmsVerificationActivity.IntentFactory.createIntent(context, true))
                // Called right after launch so the fade applies to the activity just started; it
                // is skipped when the fragment has no activity.
                fragment.activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }
}
