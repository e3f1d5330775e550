/*
 * Sends a cancel patch for a fixed order through the cart model's alternative cancel call.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch

import io.reactivex.functions.Function

class SendAlternativeCancelReasonFunction(private val interactor: AlternativeCancelOrderInteractor,
                                          private val orderId: String,
                                          private val patch: CartOrderPatch) : Function<String, Any> {
    /**
     * Unlike the other Function classes here, it converts the cart call's result to an Observable
     * before returning it as Any.
     */
    override fun apply(t: String): Any {
        return interactor
                .cartModel
                .alternateCancelOrder(t, orderId, patch)
                .toObservable()
    }
}
