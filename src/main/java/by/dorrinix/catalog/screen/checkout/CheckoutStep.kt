/*
 * Checkout steps in order; their names tag the fragments and back-stack entries.
 */
package by.dorrinix.catalog.screen.checkout

enum class CheckoutStep {
    FIRST, SECOND, THIRD
}
