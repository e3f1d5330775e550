/*
 * Wraps any value as a successful NetworkResult tagged with Response's class, without checking the
 * value's type.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.core.network.NetworkResult
import retrofit2.Response

private object ResponseWrapper : (Any) -> NetworkResult<*>{

    override fun invoke(value: Any): NetworkResult<*> = NetworkResult.Success(Response::class.java, value)
}
