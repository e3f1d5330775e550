/*
 * Turns a throwable from the user name load into an error result typed for UserName through the
 * shared factory.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import results.ErrorResultFactory
import by.dorrinix.catalog.core.backend.entity.user.UserName

object UserNameErrorMapper : Function1<Throwable, Any> {
    override fun invoke(throwable: Throwable) =
        ErrorResultFactory.createError(throwable, "it", throwable, UserName::class.java)
}
