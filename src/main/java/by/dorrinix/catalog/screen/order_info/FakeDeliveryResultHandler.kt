/*
 * Handles the fake-delivery cancel result. Progress shows loading and errors go to the presenter's
 * handleError. Success posts UpdateOrderEvent when an order key exists, then retries the credit
 * card update.
 */
package by.dorrinix.catalog.screen.order_info

import eventbus.EventBus
import by.dorrinix.core.network.Lce
import screen.events.UpdateOrderEvent

class FakeDeliveryResultHandler(private val presenter: OrderInfoPresenter) : (Lce<*>) -> Unit {
    override fun invoke(result: Lce<*>) {
        when (result) {
            is Lce.Progress<*> -> presenter.viewState.showLoading()
            is Lce.Error<*> -> presenter.handleError(result.error)
            is Lce.Data<*> -> {
                presenter.orderKey?.also {
                    EventBus.post(UpdateOrderEvent(it))
                }
                presenter.retryCreditCardUpdate()
            }
        }
    }
}
