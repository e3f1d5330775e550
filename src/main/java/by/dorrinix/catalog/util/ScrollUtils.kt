/*
 * Brings a child of a list into view and then runs an action. scrollToChildWhenReady picks a path
 * by readiness: a laid-out child scrolls now, a child without a size waits for a scroll event, and
 * a child not yet present waits for attachment through ScrollToChildListener.
 */
package by.dorrinix.catalog.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.screen.product.pages.description.TutorialRunnable
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView

object ScrollUtils {

    fun scrollIntoView(
        recyclerView: RecyclerView, view: View, action: Runnable?
    ) {
        recyclerView.stopScroll()
        val aboutRect = Rect()
        view.getDrawingRect(aboutRect)
        val visibleRect = Rect(aboutRect)
        // Scrolls only when the view is off screen or clipped, moving its top to the list's
        // vertical middle; for example, a top of 900 in a 1200-high list scrolls by 300.
        if (!view.getGlobalVisibleRect(visibleRect) || visibleRect.height() < aboutRect.height()) {
            view.getDrawingRect(aboutRect)
            recyclerView.offsetDescendantRectToMyCoords(view, aboutRect)
            recyclerView.scrollBy(0, aboutRect.top - recyclerView.height / 2)
        }
        // The action runs whether or not a scroll was needed.
        action?.run()
    }


    fun scrollToChildWhenReady(
        @IdRes viewId: Int,
        recyclerView: ScrollRecyclerView,
        action: TutorialRunnable
    ) {
        if (recyclerView.findViewById<View?>(viewId) != null) {
            val childView: View = recyclerView.findViewById(viewId)
            if (childView.isLaidOut && childView.width > 0 && childView.height > 0) {
                scrollIntoView(recyclerView, childView, action)
            } else {
                recyclerView.addOnScrollListener(ScrollIdleListener(childView, action))
            }
        } else {
            recyclerView.addOnChildAttachStateChangeListener(ScrollToChildListener(viewId, recyclerView, action))
        }
    }
}
