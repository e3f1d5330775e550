/*
 * Wraps a Throwable as an error result typed CreditCardEntity, built by ErrorResultFactory; input
 * of any other type throws ClassCastException at the cast.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult
import u7.CreditCardEntity
import results.ErrorResultFactory

object CheckoutErrorMapper : (Any?) -> NetworkResult<CreditCardEntity> {
    override fun invoke(it: Any?): NetworkResult<CreditCardEntity> {
        it as Throwable
        return ErrorResultFactory.create(it, "it", it, CreditCardEntity::class.java)
    }
}
