/*
 * Wraps any value as a successful NetworkResult tagged with CartOrdersEntity, without checking the
 * value's type.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import by.dorrinix.core.network.NetworkResult
import cart2.CartOrdersEntity

object AddressListResultWrapper : (Any?) -> NetworkResult<*> {
    override fun invoke(result: Any?) = NetworkResult.Success(CartOrdersEntity::class.java, result)
}
