package by.dorrinix.catalog.screen.evlador

import by.dorrinix.core.network.NetworkResult
import retrofit2.Response

/**
 * Wraps any result, null included, as NetworkResult.Success typed with Response.
 */
object NetworkResponseMapper : (Any?) -> Any? {
  override fun invoke(result: Any?): Any? {
    return NetworkResult.Success(Response::class.java, result)
  }
}
