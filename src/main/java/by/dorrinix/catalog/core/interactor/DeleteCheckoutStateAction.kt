/*
 * Token-taking action that deletes the checkout state through the interactor's cartModel, without
 * requesting a token itself.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable

class DeleteCheckoutStateAction(private val checkoutStateInteractor: CheckoutStateInteractor) : (String) -> Observable<*> {
    override fun invoke(token: String): Observable<*> {
        return checkoutStateInteractor.cartModel.deleteCheckoutState(token)
    }
}
