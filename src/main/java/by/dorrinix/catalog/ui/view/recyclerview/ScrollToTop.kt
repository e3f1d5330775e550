/*
 * An adapter observer that keeps a RecyclerView at the top when items are inserted at the front or
 * moved. Call registerAdapterObserver after the adapter is attached, and call
 * unregisterAdapterObserver to stop it.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToTop(private val recyclerView: RecyclerView?) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)

        // Scrolls only if the first item is already fully visible, so a user who has scrolled down
        // is not moved. Needs a LinearLayoutManager.
        if ((recyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)

        // An insert at position 0 would otherwise leave the new first item above the viewport.
        if (positionStart == 0) {
            recyclerView?.layoutManager?.scrollToPosition(0)
        }
    }

    fun registerAdapterObserver() {
        recyclerView?.adapter?.registerAdapterDataObserver(this)
    }

    fun unregisterAdapterObserver() {
        recyclerView?.adapter?.unregisterAdapterDataObserver(this)
    }
}
