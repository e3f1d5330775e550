/*
 * Routes a click on a product menu item by action code to the listener's category, facet-filtered
 * category or brand callback.
 */
package catalog.product.view

import android.view.View
import by.dorrinix.catalog.core.backend.entity.facet.FacetsState
import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductMenuClickListener(
    private val action: Int,
    private val product: Product,
    private val listener: ProductHeaderModel.Listener
) : View.OnClickListener {

    companion object {
        const val BRAND_ACTION = 0
        const val MANUFACTURER_ACTION = 1
    }

    /**
     * Defaults the action to MANUFACTURER_ACTION.
     */
    constructor(product: Product, listener: ProductHeaderModel.Listener) : this(MANUFACTURER_ACTION, product, listener)

    override fun onClick(view: View) {
        // Both coded actions do nothing when the product has no schema. MANUFACTURER_ACTION
        // filters by the manufacturer key under "mfr", empty when missing, and any other code
        // passes the product key to onBrandClick.
        when (action) {
            BRAND_ACTION -> product.schema?.let { listener.onCategoryClick(it) }
            MANUFACTURER_ACTION -> FacetsState().apply {
                insertDictionary("mfr", product.manufacturer?.key ?: "")
                product.schema?.let { listener.onFacetsCategoryClick(it, this) }
            }
            else -> listener.onBrandClick(product.key)
        }
    }
}
