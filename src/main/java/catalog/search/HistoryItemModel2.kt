package catalog.search

import android.view.ViewParent

/**
 * The history row as the search history list adds it: [HistoryItemModel] with its setters, each
 * returning this row so the calls chain.
 */
class HistoryItemModel2 : HistoryItemModel() {

    fun query(query: String?): HistoryItemModel2 {
        onMutation()
        this.query = query
        return this
    }

    fun listener(listener: OnHistoryItemClickListener?): HistoryItemModel2 {
        onMutation()
        this.listener = listener
        return this
    }

    override fun id(id: CharSequence?): HistoryItemModel2 {
        super.id(id)
        return this
    }

    override fun createNewHolder(parent: ViewParent): HistoryItemViewHolder = HistoryItemViewHolder()
}
