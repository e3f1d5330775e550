/*
 * Casts the failure to Throwable, failing otherwise, and builds an error result typed Map.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import results.ErrorResultFactory

object MapErrorMapper : (Any) -> Any {

    override fun invoke(error: Any) = ErrorResultFactory.create(
        error as Throwable,
        "it",
        error,
        Map::class.java
    )
}
