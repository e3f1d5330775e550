package by.dorrinix.catalog.screen.checkout.delivery

import android.view.View
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryRetryClick
import eventbus.EventBus

/**
 * The delivery step's retry button (its case of the merged ActionClickListener): posts a retry on
 * the event bus, on which the courier step loads its addresses again. Reading the presenter first
 * fails fast while it is not injected.
 */
class DeliveryRetryClickListener(private val fragment: CheckoutDeliveryFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter
        EventBus.post(DeliveryRetryClick())
    }
}
