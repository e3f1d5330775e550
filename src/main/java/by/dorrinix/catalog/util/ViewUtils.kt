package by.dorrinix.catalog.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import by.dorrinix.catalog.ui.view.scrollview.NestedScrollViewWithRecycler

object ViewUtils {

    /**
     * Walks up the parents until one is exactly NestedScrollViewWithRecycler; subclasses don't
     * match, and the root gives null.
     */
    fun findScrollViewParent(view: View): View? {
        val parent = view.parent

        return when {
            view.parent?.javaClass === NestedScrollViewWithRecycler::class.java -> view.parent as View
            parent is View -> findScrollViewParent(view.parent as View)
            else -> null
        }

    }

    @Suppress("DEPRECATION")
    fun getScreenWidth(context: Context): Int {
        // API 30+: window width minus navigation bar and cutout insets, even when they are hidden.
        // Example: 1080 wide with insets 0 and 126 gives 954.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = wm.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                )
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            // Older APIs use the size of the default display.
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            display.getSize(size)
            size.x
        }
    }
}
