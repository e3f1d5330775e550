/*
 * Turns a Throwable into a NetworkResult<Boolean> through ErrorResultFactory.create, tagged with
 * the boxed java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.order_info

import results.ErrorResultFactory
import by.dorrinix.core.network.NetworkResult

class ErrorToBooleanMapper : Function1<Throwable, NetworkResult<Boolean>> {

    override fun invoke(source: Throwable) =
        ErrorResultFactory.create(source, "it", source, Boolean::class.javaObjectType)
}
