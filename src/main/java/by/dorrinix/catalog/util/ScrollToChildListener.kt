/*
 * Waits for a list child with the given id, matching either the attached view itself or one of its
 * descendants. It then unregisters and scrolls that child into view, deferring to a scroll
 * listener when the child has no size yet.
 */
package by.dorrinix.catalog.util

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.screen.product.pages.description.TutorialRunnable
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView

class ScrollToChildListener(
    @param:IdRes private val viewId: Int,
    private val recyclerView: ScrollRecyclerView, private val action: TutorialRunnable
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        if (view.id == viewId || view.findViewById<View?>(viewId) != null) {
            recyclerView.removeOnChildAttachStateChangeListener(this)
            val childView = if (view.id == viewId) view else view.findViewById<View>(viewId)
            // A child that is not laid out or has zero size cannot be positioned yet, so
            // ScrollIdleListener retries on a later scroll event.
            if (childView.isLaidOut && childView.width > 0 && childView.height > 0) {
                ScrollUtils.scrollIntoView(recyclerView, childView, action)
            } else {
                recyclerView.addOnScrollListener(ScrollIdleListener(childView, action))
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
