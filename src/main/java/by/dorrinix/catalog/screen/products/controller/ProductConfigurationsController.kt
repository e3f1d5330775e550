package by.dorrinix.catalog.screen.products.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.products.controller.model.ProductGroupViewModel

/**
 * Rebinds product rows already present in configurationsViewContainer; it never adds or removes
 * child views.
 */
class ProductConfigurationsController(
    context: Context,
    private val configurations: List<Product>,
    private val configurationsViewContainer: ViewGroup,
    internal val listener: ProductGroupViewModel.Listener?,
    private val productMenuListener: ProductMenuNew.ProductMenuListener?,
    private val compareOrBookmarked: List<ProductGroupViewModel.CompareOrBookmarked>,
    internal val comparisonStorage: ComparisonStorage
) {

    private val layoutInflater = LayoutInflater.from(context)

    private fun bindHolder(holder: ProductGroupViewModel.ProductGroupViewHolder, product: Product, compareOrBookmarked: List<ProductGroupViewModel.CompareOrBookmarked>) {
        holder.bindProduct(product, true, compareOrBookmarked, listener, productMenuListener, comparisonStorage)
    }

    fun bindChildren() {
        // configurations is only checked for emptiness. Children are matched to products through
        // their view tag, not by index into this list.
        if (configurations.isEmpty()) return

        val childCount = configurationsViewContainer.childCount
        (0 until childCount).forEach {
            val holder = ProductGroupViewModel.ProductGroupViewHolder()
            holder.bindView(configurationsViewContainer.getChildAt(it))

            // Every child must carry its Product as its tag. A child without one makes this cast
            // throw.
            bindHolder(holder, holder.itemView.tag as Product, compareOrBookmarked)
        }
    }
}
