/*
 * Handles the tellenix bonus tutorial. A target click dismisses it, and on dismissal the
 * "tellenix_bonus" flag is saved and mirrored on the fragment. Without a context nothing is
 * recorded.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import android.content.Context
import com.getkeepsafe.taptargetview.TapTargetView

class TutorialCallbackImpl(private val fragment: OnlinePaymentFragment) : TapTargetView.Listener() {

    override fun onTargetDismissed(t: TapTargetView?, visibleAreaTapped: Boolean) {
        fragment.apply {
            context?.run {
                getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit()
                        .putBoolean("tellenix_bonus", true)
                        .apply()

                tellenixBonusShown = true
            }
        }
    }

    override fun onTargetClick(t: TapTargetView?) {
        t?.dismiss(true)
    }
}
