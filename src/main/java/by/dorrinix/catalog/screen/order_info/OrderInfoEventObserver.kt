package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.payment.centrifuge.events.CardAuthStatusChangedEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.DrabelixRequiredEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsApproved
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsAuthorized
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsCanceled
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsPending
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsRejected
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderCanceled
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderInfoUpdate
import io.reactivex.functions.Consumer

/**
 * Bus events for the open order (the presenter observer's case 6): payment-in-parts and cancel
 * events reload the order, an info update for this order's key reloads it, a 3-D Secure request
 * for the page's payment opens its page, and a card authorization change reloads it silently. The
 * order keys the presenter posts itself are plain strings and change nothing here.
 */
class OrderInfoEventObserver(private val presenter: OrderInfoPresenter) : Consumer<Any> {

    override fun accept(event: Any) {
        when (event) {
            is OrderByPartsApproved -> {
                // The running by-parts progress stops and is shown as complete before the reload.
                presenter.mainHandler.removeCallbacks(presenter.deferredProgressRunnable)
                presenter.progressAnimator?.cancel()
                presenter.savedProgress = 100
                presenter.viewState.setPaymentProgress(100)
                presenter.loadOrder(always = true, showLoading = false)
            }
            is OrderByPartsAuthorized,
            is OrderByPartsPending,
            is OrderByPartsRejected,
            is OrderCanceled,
            is OrderByPartsCanceled -> presenter.loadOrder(always = true, showLoading = false)
            // The 3-D Secure page opens only for the payment this page started.
            is DrabelixRequiredEvent.DrabelixRequiredData -> if (event.id == presenter.requestId) {
                presenter.viewState.showMessage(event.url)
            }
            is CardAuthStatusChangedEvent.CardAuthStatusChangedData ->
                presenter.loadOrder(showLoading = false, silent = true)
            is OrderInfoUpdate -> if (event.orderKey == presenter.orderKey) {
                presenter.loadOrder(showLoading = false)
            }
        }
    }
}
