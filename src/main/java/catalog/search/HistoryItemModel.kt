/*
 * Binds one search-history query to a row. The row shows the query text, and a click hands that
 * query to the listener.
 */
package catalog.search

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class HistoryItemModel : EpoxyModelWithHolder<HistoryItemModel.HistoryItemViewHolder>() {

    var query: String? = null

    var listener: OnHistoryItemClickListener? = null

    override fun getDefaultLayout() = R.layout.view_search_history_item

    override fun bind(holder: HistoryItemViewHolder) {
        val query = query
        val listener = listener

        // The background is set on every bind, so a reused view always ends up with this color.
        holder.historyView.setBackgroundResource(R.color.white_primary)

        holder.historyView.text = query

        // A click is ignored when the query is null or no listener was set at bind time.
        holder.historyView.setOnClickListener {
            query?.also { listener?.onHistoryItemClick(it) }
        }
    }

    class HistoryItemViewHolder : ViewHolderModel() {

        val historyView by viewById<TextView>(R.id.country_name)

    }

    interface OnHistoryItemClickListener {

        fun onHistoryItemClick(query: String)

    }

}
