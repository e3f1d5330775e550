/*
 * Turns a failure into an error result typed for CartOrdersEntity through ErrorResultFactory,
 * passing the throwable twice.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import cart2.CartOrdersEntity
import results.ErrorResultFactory

object AddressListErrorWrapper : (Throwable) -> Any? {
    override fun invoke(throwable: Throwable) =
        ErrorResultFactory.create(throwable, "it", throwable, CartOrdersEntity::class.java)
}
