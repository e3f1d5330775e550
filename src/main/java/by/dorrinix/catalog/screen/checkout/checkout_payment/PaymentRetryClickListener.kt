package by.dorrinix.catalog.screen.checkout.checkout_payment

import android.view.View
import eventbus.EventBus
import events.PaymentFailureEvent

/**
 * The retry button of the payment step's error view: posts a payment failure on the event bus.
 * Reading the presenter first fails fast while it is not injected.
 */
class PaymentRetryClickListener(private val fragment: CheckoutPaymentFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter
        EventBus.post(PaymentFailureEvent())
    }
}
