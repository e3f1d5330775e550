/*
 * Rebinds product rows that already exist as children of a ViewGroup. Each child is wrapped in a
 * new view holder, and the Product stored in its tag is read back. The holder is then bound with
 * the shared listeners, comparison storage and compared-or-bookmarked list. No views are created
 * here, so the children must already exist and carry their Product as their tag.
 */
package by.dorrinix.catalog.screen.products.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.products.controller.model.ProductGroupViewModel

class ProductConfigurationsController(
    context: Context,
    internal val products: List<Product>,
    internal val parent: ViewGroup,
    internal val listener: ProductGroupViewModel.Listener?,
    internal val menuListener: ProductMenuNew.ProductMenuListener?,
    internal val comparedOrBookmarkedList: List<ProductGroupViewModel.CompareOrBookmarked>,
    internal val comparisonStorage: ComparisonStorage
) {

    internal val inflater = LayoutInflater.from(context)

    private fun bindHolder(holder: ProductGroupViewModel.ProductGroupViewHolder, product: Product, compareOrBookmarked: List<ProductGroupViewModel.CompareOrBookmarked>) {
        holder.bindProduct(product, true, compareOrBookmarked, listener, menuListener, comparisonStorage)
    }

    fun bindChildren() {
        // products is only checked for emptiness. Children are matched to products through
        // their view tag, not by index into this list.
        if (products.isEmpty()) return

        // Every child of parent is bound, so parent must hold only product rows; a child whose tag
        // is missing or is not a Product makes the cast below throw.
        val childCount = parent.childCount
        (0 until childCount).forEach {
            val holder = ProductGroupViewModel.ProductGroupViewHolder()
            holder.bindView(parent.getChildAt(it))

            bindHolder(holder, holder.itemView.tag as Product, comparedOrBookmarkedList)
        }
    }
}
