package by.dorrinix.catalog.screen.gallery

import android.view.View
import android.view.WindowInsets

/**
 * Tracks from the insets whether the full-screen gallery's system bars are hidden (Android R on).
 * It stood as the IMAGES_ACTIVITY case of the merged gallery InsetsListener.
 */
class ImagesInsetsListener(private val activity: ProductImagesActivity) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        // Bars count as hidden when the status bar is not visible; consuming stops
        // children from seeing the insets.
        activity.systemUiHidden = !windowInsets.isVisible(WindowInsets.Type.statusBars())
        return WindowInsets.CONSUMED
    }
}
