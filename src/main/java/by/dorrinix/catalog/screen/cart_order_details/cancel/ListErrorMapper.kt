/*
 * Turns a Throwable into an ErrorResultFactory result tagged with List.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import results.ErrorResultFactory

object ListErrorMapper : (Throwable) -> Any {
    override fun invoke(p1: Throwable) = ErrorResultFactory.create(p1, "it", p1, List::class.java)
}
