package app.epoxy

import android.view.View
import app.products.callbacks.ProductSelectListener
import by.dorrinix.catalog.screen.products.ProductItemEntity

/**
 * The group row's tap (case 6 of the merged app.pickup.ActionClickListener): hands the row's
 * product to the listener.
 */
class ProductSelectClickListener(
    private val listener: ProductSelectListener,
    private val product: ProductItemEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onProductSelected(product)
    }
}
