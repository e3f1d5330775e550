/*
 * Routes a tile click to the adapter's listener: kind 0 calls onCameraClick, and any other kind
 * calls onGalleryPlaceholderClick.
 */
package app.photoupload

import android.view.View

class GalleryClickListener(
    val gallery: GalleryAdapter,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> gallery.listener.onCameraClick()
            else -> gallery.listener.onGalleryPlaceholderClick()
        }
    }
}
