/*
 * Scroll listener that moves a Pager to its next page when the list nears its end. It unregisters
 * itself once the pager reports the current page as the last one. The pager holds the page number,
 * and detach removes the listener early.
 */
package by.dorrinix.catalog.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class Paginator(private val recyclerView: RecyclerView, private val pager: Pager) : RecyclerView.OnScrollListener() {

    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val visibleItemCount = layoutManager.childCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Начинаем загрузку еще до показа последней строки
        if (totalItemCount - visibleItemCount <= firstVisibleItemPosition + 1 && pager.hasNext()) {
            if (pager.isLastPage(pager.getPage())) {
                recyclerView.removeOnScrollListener(this)
            } else {
                pager.setPage(pager.getPage() + 1)
            }
        }
    }

    fun detach() {
        recyclerView.removeOnScrollListener(this)
    }

    interface Pager {

        fun isLastPage(page: Int): Boolean

        fun setPage(p: Int)

        fun getPage(): Int

        fun hasNext(): Boolean
    }
}
