/*
 * Turns a Throwable into a Boolean-typed error result through ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object BooleanErrorMapper : (Any?) -> NetworkResult<Boolean> {
    override fun invoke(it: Any?): NetworkResult<Boolean> {
        // Any input that is not a Throwable throws ClassCastException here.
        it as Throwable
        return ErrorResultFactory.create(it, "it", it, Boolean::class.javaObjectType)
    }
}
