/*
 * Adapter observer that scrolls the list back to position 0 in two cases: after an insert at the
 * very top, or after a move while the first item is fully visible.
 */
package by.dorrinix.ui.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollRecyclerToTop(val recyclerView: RecyclerView?) : RecyclerView.AdapterDataObserver() {

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    // Inserts further down leave the scroll position alone.
    if (positionStart == 0) {
      recyclerView?.layoutManager?.scrollToPosition(0)
    }
  }

  override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
    val layoutManager = (recyclerView?.layoutManager as LinearLayoutManager)
    if(layoutManager.findFirstCompletelyVisibleItemPosition() == 0){
      (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }
  }
}
