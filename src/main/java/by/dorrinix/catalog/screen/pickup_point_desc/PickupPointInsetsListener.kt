package by.dorrinix.catalog.screen.pickup_point_desc

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import logging.Logger
import util.ViewUtils

/**
 * Grows the map header and moves the close button below a display cutout. It stood as the
 * PICK_POINT case of the merged gallery InsetsListener.
 */
class PickupPointInsetsListener(private val activity: PickupPointDescriptionActivity) :
    View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        try {
            // From R the status bar and the display cutout count; older versions take the whole
            // top system inset.
            val insetTop: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowInsets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()).top
            } else {
                @Suppress("DEPRECATION")
                windowInsets.systemWindowInsetTop
            }
            val appBarLayout = activity.appBarLayout
            val closeButton = activity.closeButton
            // With no top inset the default heights are kept.
            if (insetTop > 0 && appBarLayout != null && closeButton != null) {
                // For example, a 60px inset at density 2.0 gives 60 + 400 = 460px.
                val newToolbarHeight = insetTop + ViewUtils.roundToPx(200 * Resources.getSystem().displayMetrics.density)
                val lp = appBarLayout.layoutParams
                lp.height = newToolbarHeight
                appBarLayout.layoutParams = lp

                val lpCloseButton: CoordinatorLayout.LayoutParams =
                    closeButton.layoutParams as CoordinatorLayout.LayoutParams
                // Keeps the close button 8dp below the inset.
                lpCloseButton.topMargin = insetTop + ViewUtils.roundToPx(8 * Resources.getSystem().displayMetrics.density)
                closeButton.layoutParams = lpCloseButton
            }
        } catch (e: Exception) {
            Logger.instance.e(e)
        }
        // Before R the insets are passed on unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets.CONSUMED
        } else {
            windowInsets
        }
    }
}
