package by.dorrinix.catalog.screen.tellenix.product_info

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity

/**
 * Passed to finishWithAnimation as the action to run. It opens SMS verification
 * with the flag set to true.
 */
internal class SmsVerificationLauncher(private val activity: TellenixProductInfoActivity) : () -> Unit {
    override fun invoke() {
        val context: Context = activity
        context.startActivity(
            TellenixCardInfoSmsVerificationActivity.createIntent(
                context,
                true
            )
        )
        // Must come right after startActivity to apply fade animations to that launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

}
