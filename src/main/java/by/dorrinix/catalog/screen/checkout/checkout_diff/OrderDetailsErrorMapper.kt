/*
 * Casts the error to Throwable and builds an error result typed for CreditCardEntity, pairing with
 * OrderDetailsMapper.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import results.ErrorResultFactory
import u7.CreditCardEntity

object OrderDetailsErrorMapper : (Any?) -> Any? {

    override fun invoke(it: Any?): Any {
        val error = it as Throwable
        return ErrorResultFactory.create(error, "it", error, CreditCardEntity::class.java)
    }
}
