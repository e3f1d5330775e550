/*
 * Maps a throwable to a Boolean-typed error result through the error factory, the same as the
 * other Boolean mapper.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import results.ErrorResultFactory

object BooleanValueErrorMapper : Function1<Throwable, Any> {
    override fun invoke(it: Throwable) = ErrorResultFactory.createError(it, "it", it, Boolean::class.javaObjectType)
}
