/*
 * Drives paging for a RecyclerView with a LinearLayoutManager. On every scroll it checks the
 * visible position and either asks the callback for the next page or, on the last page, removes
 * itself. The cast at construction throws if the layout manager is not linear.
 */
package app.recycler.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollEndListener(private val recyclerView: RecyclerView,
                        private val callback: ScrollEndListener.PagingCallback) : RecyclerView.OnScrollListener() {
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Example: 20 items, 8 attached children and first visible position 11 give 12 <= 12, so
        // paging runs.
        if (layoutManager.itemCount - layoutManager.childCount <= layoutManager.findFirstVisibleItemPosition() + 1) {
            if (callback.hasMoreItems) {
                // callback.itemCount serves as the current page number, and the request asks for
                // one past it.
                if (callback.isLastPage(callback.itemCount)) {
                    recyclerView.removeOnScrollListener(this)
                } else {
                    callback.requestPage(callback.itemCount + 1)
                }
            }
        }
    }

    fun unregister() {
        recyclerView.removeOnScrollListener(this)
    }

    interface PagingCallback {
        val hasMoreItems: Boolean
        val itemCount: Int

        fun isLastPage(page: Int): Boolean
        fun requestPage(page: Int)
    }
}
