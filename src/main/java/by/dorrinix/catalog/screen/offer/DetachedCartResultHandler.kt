/*
 * Handles a detached-cart request the same way as the cart-position handler, except that on data
 * the returned cart id is saved in the presenter's cart storage before the events go out.
 */
package by.dorrinix.catalog.screen.offer

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.core.network.Lce
import cart.CartUpdatedEvent
import cart.ChangePositionEvent
import eventbus.EventBus

class DetachedCartResultHandler(
    private val presenter: OfferPresenter,
    private val offerId: String
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (val result = p1 as Lce<DetachedCart>) {
            is Lce.Progress -> {
                presenter.viewState.setProgress(true)
            }
            is Lce.Error -> {
                if (result.error is ValidationException) {
                    presenter.setUpOffer(false)
                }
                OfferPresenter.handleError(presenter, result.error)
            }
            is Lce.Data -> {
                // A null cart id is stored as an empty string, and setUpOffer reads an empty id as
                // having no detached cart.
                val cartId = result.data.cartId ?: ""
                presenter.cartStorage.saveDetachedCartId(cartId)
                EventBus.post(CartUpdatedEvent())
                // No position id comes back, so the event carries null, and onCartUpdated accepts
                // it only while no position id is cached.
                val event = ChangePositionEvent(offerId, true, null)
                EventBus.post(event)
            }
        }
    }
}
