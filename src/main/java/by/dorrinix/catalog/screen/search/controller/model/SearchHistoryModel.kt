/*
 * Declares the list item for one search-history entry. bind() shows historyText in the holder's
 * single TextView, gives it a white background and wires its click to listener. The text and
 * listener are read once per bind. The holder's view must be bound first, or bind() throws.
 */
package by.dorrinix.catalog.screen.search.controller.model

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class SearchHistoryModel :
    EpoxyModelWithHolder<SearchHistoryModel.SearchHistoryHolder>() {

    @EpoxyAttribute
    var historyText: String? = null

    @EpoxyAttribute
    var listener: Listener? = null

    override fun bind(holder: SearchHistoryHolder) {
        val text = historyText
        val historyListener = listener

        val historyView = holder.historyView
            ?: throw UninitializedPropertyAccessException("lateinit property historyView has not been initialized")
        // The background is set again on every bind, so each reused row gets this color no matter
        // what state it had before.
        historyView.setBackgroundResource(R.color.white_primary)
        historyView.text = text

        historyView.setOnClickListener {
            // A click does nothing when the bound text is null or no listener is set. Otherwise
            // the listener receives the exact string that is shown.
            text?.let { historyListener?.onHistoryClick(it) }
        }
    }

    class SearchHistoryHolder : BaseEpoxyHolder() {

        @BindView(R.id.country_name)
        @JvmField
        var historyView: TextView? = null
    }

    interface Listener {

        fun onHistoryClick(text: String)
    }
}
