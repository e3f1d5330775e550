/*
 * Wraps any value as NetworkResult.Success seen as NetworkResult<Boolean>; the generic cast is
 * unchecked, so the payload type is never verified.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.core.network.NetworkResult

object BooleanSuccessWrapper : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {
        return NetworkResult.Success(data) as NetworkResult<Boolean>
    }
}
