package app.epoxy

import android.view.View
import app.products.callbacks.ItemRemoveListener
import by.dorrinix.catalog.screen.products.ProductItemEntity

/**
 * The listing row's comparison icon (case 8 of the merged app.pickup.ActionClickListener): hands
 * the row's product to the listener; a null listener ignores the click.
 */
class ProductRemoveClickListener(
    private val listener: ItemRemoveListener?,
    private val item: ProductItemEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onItemRemoved(item.product)
    }
}
