/*
 * Passes the throwable to ErrorResultFactory, tagged with Resources' class. The input must be a
 * Throwable or the cast throws.
 */
package by.dorrinix.catalog.screen.add_delivery

import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import results.ErrorResultFactory

object ResourcesErrorMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val e = p1 as Throwable
        return ErrorResultFactory.createError(e, "it", e, Resources::class.java)
    }
}
