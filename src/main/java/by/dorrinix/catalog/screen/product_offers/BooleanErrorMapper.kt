/*
 * Turns any throwable into an error NetworkResult whose result type is the boxed java.lang.Boolean
 * class.
 */
package by.dorrinix.catalog.screen.product_offers

import results.ErrorResultFactory
import by.dorrinix.core.network.NetworkResult

object BooleanErrorMapper : (Throwable) -> NetworkResult<*> {
    override fun invoke(throwable: Throwable): NetworkResult<*> {
        return ErrorResultFactory.create(throwable, "it", throwable, Boolean::class.javaObjectType)
    }
}
