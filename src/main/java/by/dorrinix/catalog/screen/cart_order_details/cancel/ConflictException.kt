/*
 * A conflict error carrying an optional message and HttpErrors; errorText and httpErrors just
 * return the constructor values.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.authentication.core.backend.HttpErrors

class ConflictException(
        internal val messageError: String? = null,
        private val httpErrorsMessages: HttpErrors? = null
) : RuntimeException() {

    val errorText get() = messageError

    val httpErrors get() = httpErrorsMessages

}
