package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.core.network.NetworkResult
import okhttp3.ResponseBody

/**
 * A null body still maps to Success, not to an error.
 */
internal object OrderSuccessMapper : (ResponseBody?) -> NetworkResult<ResponseBody> {
    override fun invoke(body: ResponseBody?): NetworkResult<ResponseBody> =
        NetworkResult.Success(ResponseBody::class.java, body)
}
