/*
 * Serves ProductsActivity as both its activity-result callback and the labeler for its pager tabs.
 * An OK result re-evaluates filter reset visibility for the tab currently shown. Each of the two
 * tabs is titled from the matching segment of the adapter's product category.
 */
package by.dorrinix.catalog.screen.products

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.exception.IllegalPositionException
import by.dorrinix.catalog.screen.products.adapter.ProductsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ProductsTabsListener(
    private val activity: ProductsActivity
) :
    ActivityResultCallback<ActivityResult>,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                activity.apply {
                    presenter.updateFilterState(
                        getFilterType(
                            position = productsPager.currentItem
                        )
                    )
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text =
            (activity.productsPager.adapter as ProductsPagerAdapter).run {
                // Only positions 0 and 1 are accepted, and a null segments list or segment name
                // leaves the tab text null.
                when (position) {
                    0 ->
                        productCategory.segments?.get(0)?.name
                    1 ->
                        productCategory.segments?.get(1)?.name
                    else ->
                        throw IllegalPositionException(position)
                }
            }
    }
}
