/*
 * Click listener for the prime-order screen's buttons; it either leaves to the catalog or
 * resubmits the order.
 */
package by.dorrinix.catalog.screen.prime_create_order

import android.view.View
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity

class PrimeOrderClickHandler(private val activity: CreatePrimeOrderActivity, val action: Int) :
    View.OnClickListener {

    // 0 opens the catalog, any other action retries the order
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.startActivity(NavigationClassifiersActivity.createIntent(activity))
                activity.finish()
            }
            else -> {
                // Same order as onFirstViewAttach: the bar resets to 0 before the new request
                // starts.
                activity.presenter.startProgress()
                activity.presenter.createOrder3()
            }
        }
    }
}
