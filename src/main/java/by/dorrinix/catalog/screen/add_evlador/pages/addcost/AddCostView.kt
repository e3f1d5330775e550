/*
 * Declares the commands the add-cost presenter sends to its screen; in Moxy, each command's state
 * strategy decides whether the call is kept and replayed to a view that attaches later.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy, the default here, keeps no command, so these calls reach only a view that is
 * attached at that moment.
 */
@StateStrategyType(SkipStrategy::class)
interface AddCostView: MvpView {

    fun showProgress()

    fun hideProgress()

    /**
     * AddToEndSingleStrategy keeps only the latest call, so a reattached view gets the last draft
     * shown.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEvlaDor(evlaDorCreation: EvlaDorCreation?, resources: Resources?)

    /**
     * Runs once and is not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPrice(price: Price)

    fun hideKeyboard()

    fun showCostError()

    fun clearErrors()

    fun showDeliveryOptions()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotals(cost: Price?, total: Price?)

    fun showFormReset()
}
