package by.dorrinix.catalog.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list scroll listener that scrolls to the child view once the child has been laid out
 */
class ScrollIdleListener(
    private val view: View,
    private val action: Runnable
) : RecyclerView.OnScrollListener() {
    /**
     * Waits for a scroll after which view has a real size, then unregisters before scrolling so
     * this fires once.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (view.isLaidOut && view.width > 0 && view.height > 0) {
            recyclerView.removeOnScrollListener(this)
            ScrollUtils.scrollIntoView(recyclerView, view, action)
        }
    }
}
