package by.dorrinix.catalog.screen.checkout.delivery

import by.dorrinix.catalog.screen.checkout.CheckoutLockSelectorEvent
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryDataEvent
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryErrorEvent
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryProgressEvent
import io.reactivex.functions.Consumer

/**
 * The delivery step's events from the event bus (case 15 of the merged ScreenEventRouter): the
 * child delivery fragments' loading, error and loaded states reach the step's view, and the
 * checkout's lock holds the type selector while its progress shows.
 */
class DeliveryEventConsumer(private val presenter: CheckoutDeliveryPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
        when (value) {
            is DeliveryProgressEvent -> presenter.viewState.showProgress()
            is DeliveryErrorEvent -> presenter.viewState.showError(value.error)
            is DeliveryDataEvent -> presenter.viewState.showContent()
            is CheckoutLockSelectorEvent -> presenter.selectionLocked = value.lock
        }
    }
}
