/*
 * Wraps a Throwable as a NetworkResult.Error typed Boolean, and throws on any other input.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.core.network.NetworkResult

object BooleanErrorWrapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any {
        return NetworkResult.Error<Boolean>(it as Throwable)
    }
}
