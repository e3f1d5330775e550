/*
 * Carries either a string resource id or a literal text for an order-creation failure; handleError
 * fills exactly one of them.
 */
package by.dorrinix.catalog.screen.prime_create_order

data class CloseCreatingPrimeOrderWithErrorEvent(
    val messageRes: Int? = null,
    val message: String? = null
)
