/*
 * Passes the throwable, the label "it" and the throwable again to ErrorResultFactory.toErrorResult
 * with the boxed Boolean class, returning whatever that builds.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import results.ErrorResultFactory

object BooleanErrorMapper : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? =
            ErrorResultFactory.toErrorResult(error, "it", error, Boolean::class.javaObjectType)
}
