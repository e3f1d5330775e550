/*
 * Lets a failure be passed to onErrorReturn as a value, wrapping the Throwable in an Error tagged
 * with ResponseBody.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.core.network.NetworkResult
import okhttp3.ResponseBody

internal object OrderErrorMapper : (Throwable) -> NetworkResult<ResponseBody> {
    override fun invoke(p1: Throwable): NetworkResult<ResponseBody> =
        NetworkResult.Error(p1, ResponseBody::class.java)
}
