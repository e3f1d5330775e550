/*
 * Handles toolbar clicks for ProductsActivity in one of two modes fixed at construction: mode 0
 * reloads the category, and any other mode opens the filter dialog.
 */
package by.dorrinix.catalog.screen.products

import android.view.View
import by.dorrinix.catalog.core.backend.entity.filter.FilterType

class ProductsToolbarClickListener(
    private val activity: ProductsActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (mode) {
            // reload the product category
            0 -> activity.presenter.setUpProduct()
            else -> {
                activity.presenter.apply {
                    viewState.showFilterDialog(
                        count = when (activity.getFilterType(activity.productsPager.currentItem)) {
                            FilterType.CATALOG_PRODUCTS -> catalogProductsCount
                            FilterType.CATALOG_SECOND_OFFERS -> selviVexCount
                            FilterType.SUPER_PRICE -> null
                        } ?: 0,
                        navigationElement = navigationElement,
                        productCategory = productCategory,
                    )
                }
            }
        }
    }
}
