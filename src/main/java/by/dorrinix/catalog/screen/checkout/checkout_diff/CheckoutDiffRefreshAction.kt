/*
 * Refresh callback that asks the activity's presenter to send the cart positions.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

class CheckoutDiffRefreshAction(private val activity: CheckoutDiffActivity) : () -> Unit {

    override fun invoke() {
        activity.presenter.sendCartPositions()
    }
}
