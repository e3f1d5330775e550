package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import java.util.concurrent.Callable

/**
 * The item emitted before the cart positions request starts.
 */
object CartPositionsStart : Callable<NetworkResult<Any>> {

    override fun call(): NetworkResult<Any> = NetworkResult.Loading()
}
