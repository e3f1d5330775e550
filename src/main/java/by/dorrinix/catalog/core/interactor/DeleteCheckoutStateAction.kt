package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable as o_2

/**
 * Deletes the saved checkout state for the given access token.
 */
class DeleteCheckoutStateAction(private val checkoutStateInteractor: CheckoutStateInteractor) : (String) -> o_2<*> {
    override fun invoke(token: String): o_2<*> {
        return checkoutStateInteractor.cartModel.deleteCheckoutState(token)
    }
}
