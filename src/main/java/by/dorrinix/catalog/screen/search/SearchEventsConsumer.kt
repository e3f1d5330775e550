package by.dorrinix.catalog.screen.search

import io.reactivex.functions.Consumer
import valdalix.BookmarksChangedEvent
import valdalix.CompareChangedEvent
import valdalix.ProductUpdatedEvent

/**
 * Reloads the search results of [target], the search presenter, when bookmarks, comparison or a
 * product change on another screen (case 16 of the merged FilterEventHandler).
 */
class SearchEventsConsumer(val target: Any?) : Consumer<Any?> {

    override fun accept(o: Any?) {
        val presenter = target as SearchPresenter
        when (o) {
            is BookmarksChangedEvent,
            is CompareChangedEvent,
            is ProductUpdatedEvent -> {
                presenter.reload()
            }
        }
    }
}
