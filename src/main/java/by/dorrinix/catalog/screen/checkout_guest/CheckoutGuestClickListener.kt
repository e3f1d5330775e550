package by.dorrinix.catalog.screen.checkout_guest

import android.view.View

// Forwards the prev/next button clicks to every checkout subscriber of the activity.
class CheckoutGuestClickListener(
    private val activity: CheckoutGuestActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Only action 0 means back; any other value calls onNext on every subscriber.
            CHECKOUT_PREV_ACTION -> activity.subscribers.forEach { it.onBack() }
            else -> activity.subscribers.forEach { it.onNext() }
        }
    }

    companion object {
        val CHECKOUT_PREV_ACTION = 0
    }
}
