/*
 * Defers a checkout-progress update for one shop. The values are fixed at construction, and the
 * call is skipped when the activity's controller is null.
 */
package by.dorrinix.catalog.screen.cart

class CheckoutProgressRunnable(private val activity: CartPositionsActivity,
                                               private val shopId: Long,
                                               private val inProgress: Boolean,
                                               private val isPrime: Boolean) : Runnable {

    override fun run() {
        activity.controller?.setCheckoutProgress(shopId, inProgress, isPrime)
    }
}
