/*
 * Turns any error from the reactivation chain into a NetworkResult.Error tagged with the boxed
 * Boolean class.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.core.network.NetworkResult

object BooleanErrorMapper : (Throwable) -> NetworkResult<Boolean> {
    override fun invoke( p1: Throwable) : NetworkResult<Boolean> {
        val error = p1
        return NetworkResult.Error(error, Boolean::class.javaObjectType)
    }
}
