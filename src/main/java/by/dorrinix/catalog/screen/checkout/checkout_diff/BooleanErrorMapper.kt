/*
 * Turns a throwable into an error result typed for boxed Boolean, used as the onErrorReturn
 * fallback for the address call.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import results.ErrorResultFactory

object BooleanErrorMapper : (Throwable) -> Any {

    override fun invoke(it: Throwable): Any {
        return ErrorResultFactory.create(it, "it", it, Boolean::class.javaObjectType)
    }
}
