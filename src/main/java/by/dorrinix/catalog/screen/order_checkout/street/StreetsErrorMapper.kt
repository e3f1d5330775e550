/*
 * Turns any Throwable from the street request into an error Lce result typed with the Streets
 * class, built by ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.core.network.Lce
import results.ErrorResultFactory

object StreetsErrorMapper : (Throwable) -> Lce<Streets> {
    override fun invoke(it: Throwable): Lce<Streets> {
        return ErrorResultFactory.createLce(it, "it", it, Streets::class.java)
    }
}
