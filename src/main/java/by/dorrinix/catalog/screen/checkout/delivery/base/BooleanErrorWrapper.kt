/*
 * Turns a failure into an error result typed for java.lang.Boolean through ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import results.ErrorResultFactory

object BooleanErrorWrapper : (Throwable) -> Any? {
    override fun invoke(throwable: Throwable) =
        ErrorResultFactory.create(throwable, "it", throwable, java.lang.Boolean::class.java)
}
