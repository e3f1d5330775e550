package ui.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Can be used for adding endless scrolling to
 * [LinearLayoutManager] of a [RecyclerView].
 *
 * Register an instance via the factory method
 * to an existing Recycler view.
 */

class LoadMoreScrollListener(val recyclerView: RecyclerView,
                             val listener: LoadMoreListener) : RecyclerView.OnScrollListener() {
    /**
     * Throws ClassCastException for any other manager. The factory checks the type before
     * constructing.
     */
    val layoutManager: LinearLayoutManager =
        recyclerView.layoutManager as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisiblePosition = layoutManager.itemCount
        val firstVisiblePosition = layoutManager.childCount
        // The items not on screen: at most one more than the first visible position means the
        // list's end is in sight.
        val itemCount = lastVisiblePosition - firstVisiblePosition

        if (itemCount <= layoutManager.findFirstVisibleItemPosition() + 1) {

            if (listener.hasMoreItems()) {
                if (listener.isFinished()) {
                    recyclerView.removeOnScrollListener(this)
                }
                else {
                    // Called on every scroll event that passes these checks, so loadMore must
                    // allow repeated calls.
                    listener.loadMore()
                }
            }
        }
    }
    interface LoadMoreListener {
        fun hasMoreItems(): Boolean

        fun isFinished(): Boolean

        fun loadMore()
    }

    companion object LoadMoreScrollListenerFactory{

        fun attach(view: RecyclerView,
                   listener: LoadMoreListener): LoadMoreScrollListener {
            if (view.layoutManager is LinearLayoutManager) {
                val endlessListener = LoadMoreScrollListener(view, listener)
                view.addOnScrollListener(endlessListener)
                return endlessListener
            } else {
                // With no layout manager the let yields null, so the message ends in "null".
                throw IllegalStateException("Recyclerview must have LinearLayoutManager not ${view.layoutManager?.let { it::class.java.simpleName }}")
            }
        }
    }
}
