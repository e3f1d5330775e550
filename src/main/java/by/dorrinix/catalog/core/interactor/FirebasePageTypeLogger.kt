/*
 * Logs a cart view with the page type for each positions list, and throws a RuntimeException when
 * no ecommerce tracker instance is set.
 */
package by.dorrinix.catalog.core.interactor

import analytics.EcommerceTracker
import cart2.CartPositionEntity

internal class FirebasePageTypeLogger(private val pageType: String?) : Function1<List<CartPositionEntity>, Unit> {
    override fun invoke(cartPositions: List<CartPositionEntity>) {
        val tracker = EcommerceTracker.instance
            ?: throw RuntimeException("Firebase Analytics not set up")
        tracker.logViewCart(pageType, cartPositions)
    }
}
