package by.dorrinix.catalog.screen.orders

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.core.network.Lce

/**
 * Used on success to reload the list from its start, not from the current page.
 */
class OrdersRefreshHandler(private val presenter: OrdersPresenter) : (Lce<*>) -> Unit {

    override fun invoke(result: Lce<*>) {
        when (result) {
            is Lce.Progress -> presenter.viewState.showProgress()
            is Lce.Error -> presenter.onError(result.error)
            is Lce.Data<*> -> {
                // Without this reset, refreshOrders would request the page after the current one
                // and append to the orders loaded before.
                presenter.page = Page.emptyForOrders()
                presenter.orders.clear()
                presenter.refreshOrders(true)
            }
        }
    }
}
