/*
 * Shared presenter logic for the confirmation step of checkout. On first attach it loads the
 * confirmation rules and reloads them whenever the event bus publishes an order change.
 * confirmOrder routes to one of two subclass paths depending on the comment. Subclasses supply
 * loading and both confirm paths. handleError restores the controls that confirmOrder disabled and
 * chooses how each failure is shown.
 */
package by.dorrinix.catalog.screen.base_checkout

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.checkout.base.BaseCheckoutPresenter
import cart.CartAnalyticsEvent
import eventbus.EventBus
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import selection.SelectionHolder

abstract class BaseCheckoutConfirmPresenter<View : BasePickupPointDeliveryView>(
    selectionHolder: SelectionHolder
) : BaseCheckoutPresenter<View>(selectionHolder, 6) {

    /*
     * Variables
     */

    val products = ArrayList<OrderProductEntity>()

    var price: OrderTotalPrice? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The reload subscription is registered before the initial load, so later order changes
        // trigger another loadConfirmRules.
        addDisposableForEvent(EventBus.publisher.subscribe(OrderChangeReloadConsumer { loadConfirmRules() }), 1)

        loadConfirmRules()
    }

    abstract fun loadConfirmRules()

    fun confirmOrder(comment: String?) {
        viewState.setControlsState(buttonsEnabled = false, showProgress = true)

        // The comment is trimmed before a path is chosen: null, empty or whitespace-only comments
        // go without a comment, and "  hi " is sent as "hi".
        val nativeComment = comment?.trim()
        if (nativeComment?.isNotEmpty() != true) {
            proceedWithoutComment()
        } else {
            confirmWithComment(nativeComment)
        }
    }

    abstract fun proceedWithoutComment()

    abstract fun confirmWithComment(comment: String)

    /*
     * Error handling
     */

    fun handleError(error: Throwable) {
        // Undoes the control state set by confirmOrder before any message is shown.
        viewState.setControlsState(buttonsEnabled = true, showProgress = false)

        if (error is ValidationException) {
            when (error.errors?.key) {
                "purchase_details_changed", "positions_insufficient_quantity", "unavailable_address_for_delivery" -> {
                    EventBus.post(CartAnalyticsEvent())
                    viewState.showCartBlockedMessage()
                }

                else -> {
                    error.errors?.errorsPairList?.let { errors ->
                        if (errors.size == 1 && errors[0].first == "key") {
                            viewState.showError(messageRes = null, message = errors[0].second)
                        } else {
                            viewState.showErrors(errors)
                        }
                    }
                }
            }
        } else {
            showError(error)
        }
    }

    fun showError(error: Throwable) {
        // Validation errors show only the first pair's message, and nothing when the list is empty
        // or null.
        if (error is ValidationException) {
            error.errors?.errorsPairList?.let { errors ->
                if (errors.isNotEmpty()) {
                    viewState.showError(messageRes = null, message = errors[0].second)
                }
            }
        } else if (error is InternetException) {
            viewState.showError(messageRes = R.string.message_error_no_internet_available)
        } else {
            viewState.showError(message = error.message)
        }
    }
}
