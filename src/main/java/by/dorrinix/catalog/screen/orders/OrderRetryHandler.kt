/*
 * Reacts to each state of an Lce stream for one order key. Progress shows the list footer, and
 * Error hides it and shows a message with no text. Data hides it and asks the presenter to reload
 * that order.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce

class OrderRetryHandler(
    private val presenter: OrdersPresenter,
    private val orderKey: String
) : (Lce<*>) -> Unit {

    override fun invoke(result: Lce<*>) {
        when (result) {

            is Lce.Progress -> {
                presenter.viewState.setFooterVisible(true)
            }

            is Lce.Error -> {
                presenter.viewState.setFooterVisible(false)
                presenter.viewState.showMessage(null)
            }

            is Lce.Data<*> -> {
                presenter.viewState.setFooterVisible(false)

                presenter.reloadOrder(orderKey)
            }
        }
    }
}
