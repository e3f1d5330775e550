/*
 * Casts the failure to Throwable, throwing ClassCastException otherwise, and builds an error
 * result typed Boolean.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import results.ErrorResultFactory

object BooleanErrorMapper2 : (Any) -> Any {

    override fun invoke(error: Any) = ErrorResultFactory.create(
        error as Throwable,
        "it",
        error,
        Boolean::class.java
    )
}
