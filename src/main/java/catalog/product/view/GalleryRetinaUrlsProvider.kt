/*
 * On a gallery image click, passes the clicked position and the product's non-null retina URLs to
 * the listener. The URL list is empty when the gallery is null.
 */
package catalog.product.view

import app.gallery.adapter.ImageSliderAdapter
import by.dorrinix.catalog.core.backend.entity.product.Product

class GalleryRetinaUrlsProvider(
    private val listener: ProductHeaderModel.Listener,
    private val viewListener: ProductHeaderModel.ProductHeaderHolder,
    private val product: Product
) : ImageSliderAdapter.ItemClickCallback {

    override fun onItemClick(position: Int) =
            listener.onConfigurationsSelected(position, ArrayList(product.gallery.orEmpty().mapNotNull { it.retina }))
}
