/*
 * Wraps any value as a successful NetworkResult tagged with java.lang.Boolean, unchecked.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import by.dorrinix.core.network.NetworkResult

object BooleanResultWrapper : (Any?) -> NetworkResult<*> {
    override fun invoke(result: Any?) = NetworkResult.Success(java.lang.Boolean::class.java, result)
}
