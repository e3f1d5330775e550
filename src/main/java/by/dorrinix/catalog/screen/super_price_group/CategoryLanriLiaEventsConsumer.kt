package by.dorrinix.catalog.screen.super_price_group

import io.reactivex.functions.Consumer
import valdalix.BookmarksChangedEvent
import valdalix.CompareChangedEvent
import valdalix.ProductUpdatedEvent

/**
 * Reloads the super-price group's products when one of them changed on another screen, or when
 * bookmarks or comparison changed (case 20 of the merged FilterEventHandler).
 */
class CategoryLanriLiaEventsConsumer(private val presenter: CategoryLanriLiaPresenter) : Consumer<Any> {

    override fun accept(o: Any) {
        when (o) {
            is ProductUpdatedEvent -> {
                presenter.items.indexOfFirst { it.product.key == o.key }
                    .also { index -> if (index > -1) presenter.loadProducts(false) }
            }
            is CompareChangedEvent,
            is BookmarksChangedEvent -> {
                presenter.loadProducts(false)
            }
        }
    }
}
