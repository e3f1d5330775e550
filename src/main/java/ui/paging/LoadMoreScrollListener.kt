/*
 * Requests the next page when a linear list scrolls near its end. The loading flag and
 * previousTotal make it wait until the previous request has added items before it asks again.
 */
package ui.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LoadMoreScrollListener(val layoutManager: LinearLayoutManager, val pageListener: PageListener, var page: Int) : RecyclerView.OnScrollListener() {
    interface PageListener {
        fun onLoadPage(page: Int)
    }

    var loading: Boolean = true
    var previousTotal: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.getItemCount()
        val visibleItemCount: Int = layoutManager.getChildCount()
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
        if (loading) {
            // Loading starts true, so the first growth in the item count only records the new
            // total.
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        } else {
            val visibleThreshold = 7
            // With 50 items, 10 visible and the first visible at 33, 40 <= 40 holds, so the next
            // page is requested.
            if (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                loading = true
                page += 1
                pageListener.onLoadPage(page)
            }
        }
    }
}
