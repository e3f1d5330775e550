/*
 * Handles each result of submitting the guest order, as an Rx consumer that reads and drives the
 * GuestCheckoutDiffPresenter it is given. Empty shows the overlay progress. Success logs the
 * purchase, hides progress, posts cart events on the EventBus and opens the order info. Errors
 * hide progress and then branch by exception type. A ConflictException starts a fresh load of the
 * checkout state, whose results go to CheckoutDiffStateHandler, built with the state stored at the
 * moment of the conflict.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import analytics.EcommerceTracker
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.core.network.NetworkResult
import cart.CartAnalyticsEvent
import cart.ChangePositionEvent
import app.checkout.state.CheckoutGuestFlowStateEntity
import eventbus.EventBus
import cart2.CartOrderEntity

class CheckForDiffSubscriber(
    private val presenter: GuestCheckoutDiffPresenter,
) : Function1<NetworkResult<CartOrderEntity>, Unit> {

    override fun invoke(result: NetworkResult<CartOrderEntity>) {
        when (result) {
            is NetworkResult.Success -> {
                // Success needs a tracker instance. With none, the RuntimeException is thrown
                // inside the consumer, so no progress change, bus events or navigation follow.
                val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
                tracker.logPurchase(
                    "order_confirm_info",
                    presenter.checkoutFlowState,
                    result.value
                )

                presenter.viewState.setOverlapProgressVisible(false)
                EventBus.post(CartAnalyticsEvent())

                // Posts one ChangePositionEvent per position that has a position id. Positions
                // without one, or null positions, post nothing.
                for (position in presenter.checkoutFlowState.positions?.positions.orEmpty()) {
                    position.positionId
                        ?.let { ChangePositionEvent(it, false, null) }
                        ?.also { EventBus.post(it) }
                }

                presenter.viewState.openOrderInfo(result.value.encryptedKey)
            }

            is NetworkResult.Error -> {
                presenter.viewState.setOverlapProgressVisible(false)
                when (val error = result.error) {

                    is ConflictException -> {
                        // The order changed on the server: reload the checkout state and compare it again
                        val current = presenter.checkoutFlowStateStorage.state

                        // The snapshot above is taken before the reload starts, so the handler
                        // later copies the user's selections from it, not from the reloaded state.
                        // startWith puts an Empty result first, so the handler shows progress
                        // before the load completes. onErrorReturn turns a failed load into a
                        // value, so the handler receives it rather than the stream's error path.
                        presenter.checkoutFlowStateInteractor
                            .loadCheckoutState(presenter.cartStorage.getDetachedCartId())
                            .subscribeOn(presenter.schedulers.io())
                            .observeOn(presenter.schedulers.ui())
                            .map(ToCheckoutStateSuccessFunction)
                            .onErrorReturn(ToCheckoutStateErrorFunction)
                            .startWith(NetworkResult.Empty(CheckoutGuestFlowStateEntity::class.java))
                            .subscribe(CheckoutDiffStateHandler(presenter, current))
                            .also {
                                // The subscription is handed to the presenter to hold rather than
                                // kept here.
                                presenter.addDisposableForEvent(it, 1)
                            }
                    }

                    is NotFoundException -> {
                        presenter.viewState.onCheckoutNotFound()
                    }

                    else -> {
                        // Any other error goes to the presenter's general error handling. Progress
                        // was already hidden above.
                        presenter.handleError(error)
                    }
                }
            }

            is NetworkResult.Empty -> {
                presenter.viewState.setOverlapProgressVisible(true)
            }
        }
    }
}
