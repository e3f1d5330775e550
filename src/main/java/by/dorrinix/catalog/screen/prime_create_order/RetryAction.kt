/*
 * Zero-argument callback that restarts the progress bar, then resubmits the order.
 */
package by.dorrinix.catalog.screen.prime_create_order

class RetryAction(private val activity: CreatePrimeOrderActivity) : Function0<Unit> {
    override fun invoke() {
        activity.presenter.startProgress()
        activity.presenter.createOrder3()
    }
}
