/*
 * Resizes the navigation drawer header to fit the top system inset, then consumes the insets.
 * Whatever value type holds, the single else branch runs and casts target to
 * NavigationDrawerController.NavigationHeader. The header's root frame gets a new height and its
 * animator view a matching top padding.
 */
package by.dorrinix.catalog.screen.gallery

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import logging.Logger
import util.ViewUtils

class InsetsListener(
    private val type: Int,
    private val target: Any,
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        when (type) {
            // Any other type is the navigation menu header
            else -> {
                val header = target as NavigationDrawerController.NavigationHeader
                val rootFrame = header.rootFrame
                try {
                    // On R and later the inset covers the status bars and display cutout; earlier
                    // versions use the system window top inset.
                    val insetTop: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        windowInsets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()).top
                    } else {
                        @Suppress("DEPRECATION")
                        windowInsets.systemWindowInsetTop
                    }
                    // A zero inset leaves the header at its current size.
                    if (insetTop > 0) {
                        // The header grows by the inset minus the offset dimension plus 24dp, for
                        // example inset 72px, offset 48px, density 3: 72 − 48 + roundToPx(72)
                        // gives 96 if that rounds to 72.
                        val newStatusBarHeight = insetTop - rootFrame.value.context.resources.getDimensionPixelSize(
                            R.dimen.offset_top_navigation_view
                        ) + ViewUtils.roundToPx(24 * Resources.getSystem().displayMetrics.density)

                        val lp = rootFrame.value.layoutParams
                        lp.height =
                            rootFrame.value.context.resources.getDimensionPixelSize(R.dimen.height_header_navigation) + newStatusBarHeight
                        rootFrame.value.layoutParams = lp

                        // The animator is pushed down by the same amount the frame grew, so its
                        // content clears the status bar.
                        header.animator.value.setPadding(0, newStatusBarHeight, 0, 0)
                    }
                } catch (e: Throwable) {
                    // Errors while measuring or resizing are only logged, and the insets are still
                    // consumed below.
                    Logger.instance.e(e)
                }
                // Consuming the insets keeps them from being passed on to other views.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsets.CONSUMED
                } else {
                    @Suppress("DEPRECATION")
                    windowInsets.consumeSystemWindowInsets()
                }
            }
        }
    }

    companion object {
        const val IMAGES_ACTIVITY = 0
        const val PICK_POINT = 1
    }
}
