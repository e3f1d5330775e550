/*
 * Maps a throwable to an error result typed for Boolean through the shared error factory, labelled
 * "it".
 */
package by.dorrinix.catalog.screen.order_checkout.address

import results.ErrorResultFactory

object BooleanErrorMapper : Function1<Throwable, Any> {
    override fun invoke(it: Throwable) = ErrorResultFactory.createError(it, "it", it, Boolean::class.javaObjectType)
}
