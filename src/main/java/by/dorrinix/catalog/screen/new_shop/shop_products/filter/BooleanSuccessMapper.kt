/*
 * Wraps any value, null included, in a NetworkResult.Success tagged with the boxed Boolean class,
 * without checking the value's type.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import by.dorrinix.core.network.NetworkResult

object BooleanSuccessMapper : (Any?) -> Any {
    override fun invoke(value: Any?): Any = NetworkResult.Success(Boolean::class.javaObjectType, value)
}
