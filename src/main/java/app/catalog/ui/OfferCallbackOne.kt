/*
 * Turns a photo tap on an offer into a load-more request on the owning adapter's listener.
 */
package app.catalog.ui

import app.dorsavel.PhotosAdapter
import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor

class OfferCallbackOne(val adapter: SelviVexAdapter, val offer: CatalogEvlaDor) : PhotosAdapter.PhotoClickListener {
    override fun onPhotoClick() { val listener = adapter.listener; offer.id; listener.onLoadMore() }
}
