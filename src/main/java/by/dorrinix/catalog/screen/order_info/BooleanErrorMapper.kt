/*
 * Converts any Throwable into an error Lce typed with the boxed Boolean class, using
 * ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.Lce
import results.ErrorResultFactory

object BooleanErrorMapper : (Throwable) -> Lce<Boolean> {
    override fun invoke(it: Throwable): Lce<Boolean> {
        return ErrorResultFactory.createLce(it, "it", it, Boolean::class.javaObjectType)
    }
}
