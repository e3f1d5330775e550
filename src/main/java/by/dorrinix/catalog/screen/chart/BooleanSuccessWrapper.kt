package by.dorrinix.catalog.screen.chart

import by.dorrinix.core.network.NetworkResult

/**
 * Wraps the request's Boolean as a success result.
 */
object BooleanSuccessWrapper: (Boolean) -> NetworkResult<Boolean> {

    override fun invoke(result: Boolean): NetworkResult<Boolean> = NetworkResult.Success(Boolean::class.java, result)
}
