/*
 * Turns any throwable into a NetworkResult.Error whose result type is a map of channel names to
 * ChanelStatus.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.catalog.core.backend.entity.credit_card.ChanelStatus
import by.dorrinix.core.network.NetworkResult

object ErrorToMapTransformer : (Throwable) -> NetworkResult<Map<String, ChanelStatus>> by ({ error: Throwable ->
    NetworkResult.Error(error)
})
