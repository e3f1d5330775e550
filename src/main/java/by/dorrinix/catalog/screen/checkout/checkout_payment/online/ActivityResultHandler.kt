/*
 * Routes results from OnlinePaymentFragment's three launchers by the index fixed at construction.
 * Only RESULT_OK moves the flow on. Other codes are ignored, except in the 3-D Secure branch,
 * where they show an error.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity

class ActivityResultHandler(val fragment: OnlinePaymentFragment, val index: Int) : ActivityResultCallback<ActivityResult> {

    // 0: SMS verification, 1: tellenix card creation, otherwise: 3-D Secure
    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            // SMS verification success chains into tellenix creation, whose result comes back
            // through index 1.
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A detached fragment has no context, so the result is dropped and tellenix
                    // creation never starts.
                    val context = fragment.context ?: return
                    fragment.creatingStateLauncher.launch(TellenixCreatingStateActivity.createIntent(context))
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.presenter.refreshCards()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.showAddCardSuccess()
                    fragment.presenter.refreshCards()
                } else {
                    // Casting null selects the Throwable overload of showError, which falls back
                    // to payment_add_card_error when no message text comes back.
                    fragment.showError(null as Throwable?)
                }
            }
        }
    }
}
