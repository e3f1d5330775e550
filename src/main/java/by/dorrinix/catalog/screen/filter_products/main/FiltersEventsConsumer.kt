package by.dorrinix.catalog.screen.filter_products.main

import events.FacetAppliedEvent
import io.reactivex.functions.Consumer
import screen.events.ChangedOrderEvent
import screen.events.FilterChangedEvent
import screen.events.FilterClickedEvent
import screen.events.OrderClickedEvent

/**
 * The filter screen's bus events (case 2 of the merged FilterEventHandler): a chosen order goes
 * into the filter model and the count is reloaded, a clicked facet opens its page, a changed value
 * or a range a facet page has applied reloads the count and a click on the order row opens the sort
 * orders at the current order.
 */
class FiltersEventsConsumer(private val presenter: FiltersPresenter) : Consumer<Any> {

    override fun accept(o: Any) {
        when (o) {
            is ChangedOrderEvent -> {
                presenter.filterCatalogModel.changeOrder(o.order)
                presenter.loadProductCount()
            }
            is FilterClickedEvent -> {
                // A null facet is ignored.
                o.facet?.let { facet ->
                    presenter.viewState.showFacet(facet)
                }
            }
            is FilterChangedEvent, is FacetAppliedEvent -> {
                presenter.loadProductCount()
            }
            is OrderClickedEvent -> {
                presenter.viewState.setSortOrder(presenter.filterCatalogModel.order())
            }
        }
    }
}
