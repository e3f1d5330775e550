package by.dorrinix.catalog.screen.checkout_guest.checkout_payment

import by.dorrinix.catalog.screen.checkout.CheckoutLockSelectorEvent
import io.reactivex.functions.Consumer

/**
 * The guest payment step's bus case: while the checkout is locked (its progress shows) the payment
 * selector is disabled, and it is enabled again when the lock lifts. Other events are ignored.
 */
class CheckoutLockConsumer(private val presenter: GuestCheckoutPaymentPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
        if (value is CheckoutLockSelectorEvent) {
            presenter.viewState.setSelectorEnabled(!value.lock)
        }
    }
}
