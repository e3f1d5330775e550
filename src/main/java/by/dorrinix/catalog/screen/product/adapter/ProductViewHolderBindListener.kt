/*
 * Opens a full-screen image gallery when a slide in the product's image slider is tapped. It reads
 * the gallery from the holder's adapter and keeps only the entries whose retina value is non-null.
 * It then starts ProductImagesActivity from the adapter's listener, passing those images and the
 * tapped position.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.content.Intent

import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ProductViewHolder
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment
import by.dorrinix.catalog.ui.adapter.product.SliderImagesAdapter

import java.util.ArrayList

class ProductViewHolderBindListener(private val holder: ProductViewHolder) : SliderImagesAdapter.Listener {

    override fun onImageClick(position: Int) {
        val adapter = holder.outer
        val listener = adapter.listener
        // A product with no gallery gives an empty image list instead of failing.
        val gallery = adapter.product.gallery ?: emptyList()
        val images = gallery.mapNotNull { it.retina }
        // Opens the full-screen gallery at the tapped image
        val fragment = listener as ProductDescriptionFragment
        val intent = Intent(fragment.O3(), ProductImagesActivity::class.java)
        intent.putParcelableArrayListExtra("images", ArrayList(images))
        intent.putExtra("position", position)
        // The result comes back to the fragment under request code 50.
        fragment.startActivityForResult(intent, 50)
    }
}
