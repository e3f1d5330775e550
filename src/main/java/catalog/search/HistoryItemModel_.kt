package catalog.search

import android.view.ViewParent

/**
 * The history row as the search history list adds it: [HistoryItemModel] with its setters, each
 * returning this row so the calls chain.
 */
class HistoryItemModel_ : HistoryItemModel() {

    fun query(query: String?): HistoryItemModel_ {
        onMutation()
        this.query = query
        return this
    }

    fun listener(listener: OnHistoryItemClickListener?): HistoryItemModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    override fun id(id: CharSequence?): HistoryItemModel_ {
        super.id(id)
        return this
    }

    override fun createNewHolder(parent: ViewParent): HistoryItemViewHolder = HistoryItemViewHolder()
}
