/*
 * Builds an Epoxy list of search history: a header followed by one row per stored query, with
 * every row wired to the current click listener. The owner calls setListener and setSearchHistory.
 * setSearchHistory hands the new list and the controller's own buffer to PriceUtils.replaceAll and
 * then requests a rebuild, and buildModels reads that buffer and the listener.
 * HistoryItemDecoration spaces history rows in a RecyclerView and draws a divider under each row,
 * or a shadow under the last one.
 */
package by.dorrinix.catalog.screen.search.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import app.filter.HeaderViewModel
import catalog.search.HistoryItemModel
import catalog.search.HistoryItemModel_
import price.util.PriceUtils

class HistoryController(
        private val context: Context) : EpoxyController() {
    private val searchHistory = ArrayList<String>()
    private var listener: HistoryListener? = null
    /**
     * The header is added on every build, even when the history is empty.
     */
    override fun buildModels() {
        HeaderViewModel()
                .id("headerView")
                .title(context.getString(R.string.title_search_history))
                .addTo(this)
        val size = searchHistory.size
        for (i in 0 until size) {
            // The id joins the index and the query, so "shoes" at index 2 gives "2shoes". Repeated
            // queries at different positions therefore get different ids.
            HistoryItemModel_()
                    .id(i.toString() + searchHistory[i])
                    .query(searchHistory[i])
                    .listener(listener)
                    .addTo(this)
        }
    }

    /**
     * setListener does not request a rebuild, so a new listener reaches rows only on the next
     * build.
     */
    fun setListener(listener: HistoryListener) {
        this.listener = listener
    }

    fun setSearchHistory(searchHistory: List<String>) {
        PriceUtils.replaceAll(searchHistory, this.searchHistory)
        requestModelBuild()
    }

    interface HistoryListener : HistoryItemModel.OnHistoryItemClickListener

    class HistoryItemDecoration(
            context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only history rows get changed bottom offsets: the last row gets SPACING_LARGE and
            // the others get SPACING_SMALL. The header keeps the offsets from super.
            if (parent.matchesViewType(view, R.layout.view_search_history_item)) {
                if (view.isLastItem(parent)) {
                    outRect.bottom = SPACING_LARGE
                } else {
                    outRect.bottom = SPACING_SMALL
                }
            }
        }

        /**
         * Only children currently attached to the RecyclerView are decorated. The last history row
         * gets a shadow in place of a divider.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val count = parent.childCount
            for (i in 0 until count) {                         val view = parent.getChildAt(i)
                if (parent.matchesViewType(view, R.layout.view_search_history_item)) {
                    if (view.isLastItem(parent)) {
                        drawShadow(canvas, view)
                    } else {
                        drawBottomDivider(canvas, view)
                    }
                }
            }
        }
    }
}
