/*
 * Base for pages shown inside ProductActivity, reaching that activity's container and app bar and
 * pushing a new selviVexCount into it so its pages are rebuilt.
 */
package by.dorrinix.catalog.screen.product.pages

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.ActivityContainer
import by.dorrinix.catalog.ui.base.fragment.BaseMvpFragment
import com.google.android.material.appbar.AppBarLayout

abstract class PageBaseFragment : BaseMvpFragment() {

    val activityContainer: ActivityContainer
        get() = productActivity.activityContainer

    val appBarLayout: AppBarLayout
        get() = productActivity.findViewById<AppBarLayout>(R.id.appbar)

    abstract fun resetData()

    fun updateSelviVexCount(selviVexCount: Int) {
        // Nothing is stored or rebuilt while the fragment is inactive.
        if (!isActive()) {
            return
        }

        val activity = productActivity
        activity.selviVexCount = selviVexCount
        // The count is stored even while pages is null, but only an existing page list is rebuilt.
        if (activity.pages != null) {
            activity.updatePages(activity.pages!!)
        }
    }

    /**
     * The cast throws if there is no host activity or it is not a ProductActivity.
     */
    val productActivity: ProductActivity
        get() = getActivity() as ProductActivity
}
