/*
 * Advances a page counter while the callbacks report more data and the list nears its end, and
 * removes itself once the callbacks report that the current page is the last.
 */
package ui.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class PageScrollListener(recyclerView: by.dorrinix.catalog.ui.view.recyclerview.RecyclerView, val callbacks: PagingCallbacks, var page: Int) : RecyclerView.OnScrollListener() {
    interface PagingCallbacks {
        fun hasMore(): Boolean
        fun isLastPage(currentPage: Int): Boolean
        fun setPage(page: Int)
    }

    /**
     * Null when the recycler has no layout manager. Total and visible are then 0 and first is -1,
     * so 0 <= 6 holds and every scroll steps the page.
     */
    val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (callbacks.hasMore()) {
            val total: Int = layoutManager?.getItemCount() ?: 0
            val visible: Int = layoutManager?.getChildCount() ?: 0
            val firstVisible: Int = layoutManager?.findFirstVisibleItemPosition() ?: -1
            val visibleThreshold = 7
            if (total - visible <= firstVisible + visibleThreshold) {
                if (callbacks.isLastPage(page)) {
                    recyclerView.removeOnScrollListener(this)
                    return
                }
                page += 1
                callbacks.setPage(page)
            }
        }
    }
}
