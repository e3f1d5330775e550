/*
 * Wraps a Unit value in a NetworkResult.Success tagged with Unit::class.java.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.core.network.NetworkResult

object SuccessWrapper : (Unit) -> NetworkResult<Unit> by ({ value: Unit ->
    NetworkResult.Success(
        Unit::class.java,
        value
    )
})
