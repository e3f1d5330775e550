package app.epoxy

import android.view.View
import by.dorrinix.catalog.screen.products.ProductItemEntity

/**
 * Close button of a removed bookmark: tells the listener to revert the removal of the product by
 * its key; with no listener or no key the tap does nothing.
 */
class BookmarkCloseClickListener(
    private val listener: BookmarkRemovedModel.BookmarkRemovedListener?,
    private val entity: ProductItemEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onRevert(entity.product.key ?: return)
    }
}
