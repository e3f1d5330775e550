/*
 * Wraps a raw value as a successful CreditCardEntity result; a null or other-typed value makes the
 * cast throw.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult
import u7.CreditCardEntity

object CheckoutResultMapper : (Any?) -> NetworkResult<CreditCardEntity> {
    override fun invoke(value: Any?): NetworkResult<CreditCardEntity> {
        return NetworkResult.Success(CreditCardEntity::class.java, value as CreditCardEntity)
    }
}
