/*
 * Turns an incoming string into a delete of the saved checkout state through the interactor's cart
 * model.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class DeleteCheckoutStateFunction(private val interactor: CheckoutFlowStateInteractor) : Function<String, Any>{
    override fun apply(t: String): Any {
        return interactor.cartModel.deleteCheckoutState(t)
    }
}
