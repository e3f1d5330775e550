/*
 * Casts the error to Throwable and builds an error result typed for CartOrderEntity, pairing with
 * OrderResponseMapper.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import cart2.CartOrderEntity
import results.ErrorResultFactory

object OrderResponseErrorMapper : (Any?) -> Any? {

    override fun invoke(it: Any?): Any {
        val error = it as Throwable
        return ErrorResultFactory.create(error, "it", error, CartOrderEntity::class.java)
    }
}
