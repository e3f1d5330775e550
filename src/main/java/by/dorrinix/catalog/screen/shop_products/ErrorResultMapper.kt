/*
 * Maps a Throwable to a Boolean-typed error result through ErrorResultFactory, and a non-Throwable
 * input fails the cast.
 */
package by.dorrinix.catalog.screen.shop_products

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object ErrorResultMapper : (Any?) -> NetworkResult<Boolean>? {
    override fun invoke(it: Any?): NetworkResult<Boolean> {
        return ErrorResultFactory.create(it as Throwable, "it", it, Boolean::class.java)
    }
}
