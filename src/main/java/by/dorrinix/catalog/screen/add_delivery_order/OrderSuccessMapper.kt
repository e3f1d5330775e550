/*
 * The object implements the function type, so OrderSuccessMapper::invoke can be passed straight to
 * map in the submit stream.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.core.network.NetworkResult
import okhttp3.ResponseBody

/**
 * Wraps the received body as Success.
 */
internal object OrderSuccessMapper : (ResponseBody) -> NetworkResult<ResponseBody> {
    override fun invoke(body: ResponseBody): NetworkResult<ResponseBody> =
        NetworkResult.Success(ResponseBody::class.java, body)
}
