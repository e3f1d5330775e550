/*
 * Routes a view click to the activity's presenter: action 0 reloads the initial data, and every
 * other value reports a checkout change instead.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import android.view.View

class CheckoutDiffClickListener(
        val activity: CheckoutDiffActivity,
        val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.presenter.loadInitialData()
            else -> activity.presenter.notifyCheckoutChanged()
        }
    }
}
