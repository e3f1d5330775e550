package by.dorrinix.catalog.screen.chart

import by.dorrinix.core.network.NetworkResult

/**
 * Wraps a possibly null Boolean as a success result without substituting a default.
 */
object BooleanSuccessWrapper: (Boolean?) -> NetworkResult<Boolean> {

    override fun invoke(result: Boolean?): NetworkResult<Boolean> = NetworkResult.Success(Boolean::class.java, result)
}
