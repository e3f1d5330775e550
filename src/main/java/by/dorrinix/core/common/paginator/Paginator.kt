/*
 * Scroll listener that asks a Pager for the next page near the end of a LinearLayoutManager list,
 * unless a load is running or no more pages exist.
 */
package by.dorrinix.core.common.paginator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class Paginator(
        private val recyclerView: RecyclerView,
        private val pager: Pager
) : RecyclerView.OnScrollListener() {

    /**
     * Requires a LinearLayoutManager set before construction; any other type throws here.
     */
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // lastVisibleItem holds the adapter's item count and totalItemCount the attached child
        // count. Example: 50 items, 10 children, first visible 38 gives 40 > 39, no load; first
        // visible 39 gives 40 > 40 false, so a load fires.
        val lastVisibleItem = layoutManager.itemCount
        val totalItemCount = layoutManager.childCount
        // lastItemPosition is a 0/1 flag. It is 1 unless the difference exceeds the first visible position + 1.
        val lastItemPosition = if (lastVisibleItem - totalItemCount > layoutManager.findFirstVisibleItemPosition() + 1)
            0 else 1

        if (lastItemPosition == 1 && pager.hasMore())
            if (pager.isLoading()) {
                return
            } else {
                pager.loadNextPage()
            }
    }

    fun detach() {
        recyclerView.removeOnScrollListener(this)
    }

    interface Pager {
        fun isLoading(): Boolean

        fun hasMore(): Boolean

        fun loadNextPage()
    }
}
