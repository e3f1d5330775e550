/*
 * Wraps any value as a Boolean-typed NetworkResult.Success, for use as a mapping function.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.core.network.NetworkResult

object BooleanResultMapper : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = NetworkResult.Success(Boolean::class.javaObjectType, it)
}
