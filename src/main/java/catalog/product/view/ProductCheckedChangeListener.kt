/*
 * Forwards a check change to the listener as a facet selection for the product key, empty when
 * null, with the checked state inverted.
 */
package catalog.product.view

import android.widget.CompoundButton
import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductCheckedChangeListener(
    val product: Product,
    val listener: ProductHeaderModel.Listener
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
            listener.onFacetSelected(product.key.orEmpty(), !isChecked)
}
