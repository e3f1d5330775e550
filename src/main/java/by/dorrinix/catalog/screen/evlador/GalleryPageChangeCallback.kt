/*
 * On each scroll, writes a page counter of the 1-based current item and the photo count. Item 2 of
 * 5 photos gives 3 and 5; a null count prints "null".
 */
package by.dorrinix.catalog.screen.evlador

import androidx.viewpager2.widget.ViewPager2
import app.ui.LocaleHolder

class GalleryPageChangeCallback(private val activity: EvlaDorActivity) : ViewPager2.OnPageChangeCallback() {

  override fun onPageScrolled(position: Int, offsetPixels: Float, positionOffsetPixels: Int) {
    val currentPage = activity.galleryView.currentItem
    val textView = activity.imagesPageView
    val photosCount = activity.presenter.currentOffer?.photos?.size
    textView.text = String.format(LocaleHolder.locale, "%d \u0438\u0437 %d", currentPage + 1, photosCount)
  }
}
