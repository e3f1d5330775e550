/*
 * Wraps data in a NetworkResult.Success tagged Map; nothing here checks that the data is a map.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.core.network.NetworkResult

object MapSuccessMapper : (Any) -> Any {

    override fun invoke(data: Any) = NetworkResult.Success(
        Map::class.java,
        data
    )
}
