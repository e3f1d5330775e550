package by.dorrinix.catalog.screen.checkout_guest.delivery

import android.view.View
import app.delivery2.DeliveryRefreshEvent
import eventbus.EventBus

/**
 * The delivery step's retry button: asks the delivery pages to load again (case 1 of the merged
 * CheckoutConfirmClickListener).
 */
class GuestDeliveryRetryClickListener(val target: CheckoutGuestDeliveryFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // fails if the presenter has not been initialized yet
        target.presenter
        // The refresh is posted only if the presenter read above does not throw.
        EventBus.post(DeliveryRefreshEvent())
    }
}
