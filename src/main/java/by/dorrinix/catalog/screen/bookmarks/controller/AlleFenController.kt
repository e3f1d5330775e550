/*
 * Builds the bookmark list rows from the inherited `products` list, with one row plus one divider
 * per product, and a progress-or-error row after them. A bookmarked product gets a full item row
 * wired to the click, bookmark and compare listeners. An unbookmarked product gets a placeholder
 * row that lets the user undo the removal or confirm it. Row ids come from the product id and key,
 * and each row kind has its own suffix, so switching between the two states replaces the row.
 */
package by.dorrinix.catalog.screen.bookmarks.controller

import app.epoxy.BookmarkRemovedModel
import app.epoxy.ProductRemovedBookmarkModel
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.products.controller.ProductsListingController
import app.epoxy.models.DividerModel_
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import catalog.products.bookmark.ProductsBookmarkItemModel

class AlleFenController(
    private val listener: ProductsListingController.Listener,
    private val productsBookmarkListener: ItemAddListener? = null,
    private val productsComparisonListener: ItemRemoveListener? = null,
    private val productRevertRemoveListener: BookmarkRemovedModel.BookmarkRemovedListener
) : ProductsListingController(listener = listener, productsBookmarkListener = productsBookmarkListener, productsComparisonListener = productsComparisonListener) {

    override fun buildModels() {
        // `index` is zero-based, and the position passed on is one-based: the first product (index
        // 0) gets position 1.
        products.forEachIndexed { index, it ->
            val productItem: ProductsBookmarkItemModel
            val product = it
            val isBookmarked = product.isBookmarked
            val item = product.product

            if (isBookmarked) {

                productItem = ProductsBookmarkItemModel()
                // The id joins `id` and `key` with no separator. For example, id 12 and key "ab"
                // give "12ab".
                productItem.id("${item.id}${item.key}")
                productItem.product(product)
                productItem.productClickListener(listener)
                productItem.bookmarkListener(productsBookmarkListener)
                productItem.compareListener(productsComparisonListener)
                productItem.position(index + 1)
                productItem.highlighted()
                // `isDeleteMode` is read on each build, so changing it takes effect only on the
                // next `buildModels` call.
                productItem.selectionMode(isDeleteMode)

                add(productItem)
            } else {

                // Placeholder row that lets the user undo the removal
                val removedItem = ProductRemovedBookmarkModel();
                // The "removed" suffix keeps this id distinct from the bookmarked row's id for the
                // same product.
                removedItem.id("${item.id}${item.key}removed")
                removedItem.product(product)
                removedItem.bookmarkListener(productsBookmarkListener)
                removedItem.finalRemoveListener(productRevertRemoveListener)

                add(removedItem)

            }

            // The divider is added in both branches, so each product always yields exactly two
            // models.
            add(
                DividerModel_()
                    .id("${item.id}${item.key}.divider")
            )

        }

        // Called after the loop, so the progress or error row always comes last.
        addProgressOrError()
    }
}
