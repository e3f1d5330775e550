/*
 * Turns an incoming string into a quantity change for one cart position and offer, using the
 * values fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class ChangeProductQuantityFunction(private val interactor: ChangeProductQuantityInteractor,
                                    private val productId: Long,
                                    private val cartPositionId: Long,
                                    private val offerId: String,
                                    private val quantity: Int) :  Function<String, Any> {
    /**
     * The string goes in the first argument slot, where the interactors elsewhere pass the access
     * token. The result is returned untyped as Any.
     */
    override fun apply(t: String): Any {
        return interactor
                .cartModel
                .changeProductQuantity(t, productId, cartPositionId, offerId, quantity)
    }
}
