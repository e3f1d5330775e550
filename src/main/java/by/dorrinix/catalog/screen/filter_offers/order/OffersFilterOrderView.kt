/*
 * Declares the one command the order presenter sends to the fragment.
 */
package by.dorrinix.catalog.screen.filter_offers.order

import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface OffersFilterOrderView : MvpView {

    /**
     * AddToEndSingle keeps only the latest showOrders in the view state, so a reattached view
     * receives it once.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrders(orders: List<OffersOrder>, order: OffersOrder?)
}
