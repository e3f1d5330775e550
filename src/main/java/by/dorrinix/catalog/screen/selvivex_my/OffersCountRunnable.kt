package by.dorrinix.catalog.screen.selvivex_my

import android.os.Handler
import by.dorrinix.catalog.R
import by.dorrinix.core.utils.Plurals

/**
 * The MySelviVexActivity case of the merged ActionRunnable: shows the offers count as the toolbar
 * subtitle, then re-lays out the toolbar.
 */
class OffersCountRunnable(private val count: Int, private val activity: MySelviVexActivity) : Runnable {
    override fun run() {
        if (activity.offersAdapter != null) {
            // A count of zero or less clears the subtitle instead of showing a quantity.
            if (count > 0) {
                activity.toolbar.subtitle = Plurals.formatPlural(activity, count, R.string.label_products_one,
                        R.string.label_products_two, R.string.label_products_five,
                        R.string.label_products_zero)
            } else {
                activity.toolbar.subtitle = null
            }
        }
        val runnable = SelviVexActionRunnable(activity, 3)
        // The no-argument Handler uses the calling thread's Looper. The follow-up is posted after
        // 400 ms even when no offers are loaded.
        Handler().postDelayed(runnable, 400L)
    }
}
