/*
 * Base for fragments hosted in ProductActivity, giving them the activity's toolbar holder, its app
 * bar and a way to set the active tab.
 */
package by.dorrinix.catalog.screen.product.pages

import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import com.google.android.material.appbar.AppBarLayout

abstract class ProductPageFragment : BaseMvpFragment() {
    fun getToolbarHolder(): NavigationDrawerController = this.productActivity.activityContainer

    fun getAppBarLayout(): AppBarLayout = this.productActivity.findViewById(
        R.id
            .appbar
    )

    val productActivity: ProductActivity
        get() {
            val activity = this.activity
            // Throws when the fragment is detached or hosted by another activity type.
            return activity as ProductActivity
        }

    fun setActiveTab(num: Int) {
        // Does nothing unless attached and visible, so hidden pages cannot change the tab.
        if (!this.isAttachedAndVisible) return

        val productActivity = productActivity.apply {
            selviVexCount = num
        }
        // num is always stored in selviVexCount, but tab titles are rebuilt only once pagesAdapter
        // exists.
        if (productActivity.pagesAdapter != null) {
            val productPagesAdapter = productActivity.pagesAdapter!!
            productActivity.setupTabTitles(productPagesAdapter)
        }
    }
}
