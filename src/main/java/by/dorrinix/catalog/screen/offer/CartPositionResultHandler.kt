/*
 * Reacts to each Lce state of a cart-position request made from one offer screen. Progress turns
 * the view's progress indicator on, an error goes to OfferPresenter.handleError, and data is
 * broadcast on the EventBus.
 */
package by.dorrinix.catalog.screen.offer

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.core.network.Lce
import cart.CartUpdatedEvent
import cart.ChangePositionEvent
import eventbus.EventBus

class CartPositionResultHandler(
    private val presenter: OfferPresenter,
    private val offerId: String
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (val result = p1 as Lce<CartPosition>) {
            is Lce.Progress -> {
                presenter.viewState.setProgress(true)
            }
            is Lce.Error -> {
                // A validation failure also reloads the offer without the full-screen progress
                // state, and the error message is still shown afterwards.
                if (result.error is ValidationException) {
                    presenter.setUpOffer(false)
                }
                OfferPresenter.handleError(presenter, result.error)
            }
            is Lce.Data -> {
                // CartUpdatedEvent is posted first. The ChangePositionEvent then marks this offer
                // as in the cart with the server's position id, which OfferPresenter.onCartUpdated
                // caches.
                EventBus.post(CartUpdatedEvent())
                val event = ChangePositionEvent(
                    offerId,
                    true,
                    result.data.positionId
                )
                EventBus.post(event)
            }
        }
    }
}
