/*
 * Keeps the image counter text and the adapter's stored position in step with the holder's image
 * pager. Only c does any work, while b and onPageScrolled ignore their arguments.
 */
package by.dorrinix.catalog.screen.product.adapter

import androidx.viewpager.widget.ViewPager

import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ProductViewHolder
import by.dorrinix.catalog.util.Locales

class ProductViewHolderSetUpImagePositionPageChangeListener(private val holder: ProductViewHolder) : ViewPager.OnPageChangeListener {

    override fun b(value: Int) = Unit
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun c(value: Int) {
        // The page index is read from the pager itself, not from the argument, and is also saved
        // in the pager's tag.
        val currentItem = holder.images.currentItem
        holder.images.tag = currentItem

        // Shows a one-based counter, so the fourth of 10 images reads "4 из 10". A product with no
        // gallery formats its total as null.
        holder.imagesPage.text =
            String.format(
                Locales.appLocale,
                "%d из %d",
                currentItem + 1,
                holder.outer.product.gallery?.size
            )

        // The adapter keeps the same index as the pager's tag.
        holder.outer.imagePosition = currentItem
    }
}
