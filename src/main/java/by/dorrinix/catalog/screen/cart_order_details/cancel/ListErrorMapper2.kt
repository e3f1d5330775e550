/*
 * Identical to ListErrorMapper: builds a List-tagged error result from the Throwable.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import results.ErrorResultFactory

object ListErrorMapper2 : (Throwable) -> Any {
    override fun invoke(p1: Throwable) = ErrorResultFactory.create(p1, "it", p1, List::class.java)
}
