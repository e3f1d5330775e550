/*
 * Forwards a photo click in an offer row to the adapter's listener, through onPhotoRemoved with
 * that offer's id.
 */
package product.ui

import app.dorsavel.PhotosAdapter
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

class PhotoGalleryListenerFirst constructor(
    private val owner: EvlaDorAdapter,
    private val offer: EvlaDor,
) : PhotosAdapter.PhotoClickListener {

    override fun onPhotoClick() {
        owner.listener?.onPhotoRemoved(offer.id)
    }

}
