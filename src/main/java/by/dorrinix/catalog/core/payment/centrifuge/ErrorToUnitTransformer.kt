/*
 * Turns any throwable into a NetworkResult.Error carrying Unit::class.java as its result type.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.core.network.NetworkResult

object ErrorToUnitTransformer : (Throwable) -> NetworkResult<Unit> by ({ error: Throwable ->
    NetworkResult.Error(error, Unit::class.java)
})
