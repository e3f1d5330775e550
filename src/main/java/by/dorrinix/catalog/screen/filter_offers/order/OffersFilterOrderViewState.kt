/*
 * Stands in for the order-choice view, keeping the latest list of orders and the selected one,
 * which may be null, for replay. Calls reach attached views at once, or wait in the queue for one
 * to attach.
 */
package by.dorrinix.catalog.screen.filter_offers.order

import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `OffersFilterOrderView$$State` : MvpViewState<OffersFilterOrderView>(), OffersFilterOrderView {
    override fun showOrders(orders: List<OffersOrder>, order: OffersOrder?) {
        val command = ShowFiltersCommand(orders, order)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showOrders(orders, order)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command is tagged "showFilters", not "showOrders"; AddToEndSingleStrategy matches on
     * that tag, so each new call displaces the previous one.
     */
    inner class ShowFiltersCommand(val orders: List<OffersOrder>, val order: OffersOrder?) : ViewCommand<OffersFilterOrderView>("showFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OffersFilterOrderView) {
            view.showOrders(orders, order)
        }
    }
}
