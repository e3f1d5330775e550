/*
 * Turns a Throwable into a Boolean-typed error result. Input that is not a Throwable fails the
 * cast.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import results.ErrorResultFactory

object ErrorResultMapper : Function1<Any?, Any?> {
    override fun invoke(it: Any?) =
        (it as Throwable).let { ErrorResultFactory.errorResult(it, "it", it, Boolean::class.javaObjectType) }
}
