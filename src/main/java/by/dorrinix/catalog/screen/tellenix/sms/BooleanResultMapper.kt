/*
 * Wraps a Boolean reply in NetworkResult.Success, tagged with the boxed Boolean class rather than
 * the primitive type.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.core.network.NetworkResult

object BooleanResultMapper : (Boolean) -> NetworkResult<Boolean> {
    override fun invoke( p1: Boolean) : NetworkResult<Boolean> {
        return NetworkResult.Success(Boolean::class.javaObjectType, p1)
    }
}
