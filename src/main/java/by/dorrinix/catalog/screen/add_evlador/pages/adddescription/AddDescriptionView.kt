/*
 * Declares the commands the add-description presenter sends to its screen, and Moxy strategies
 * decide which commands survive reattachment. Commands without their own annotation use the
 * interface's SkipStrategy and are dropped while no view is attached. Commands marked
 * AddToEndSingleStrategy keep only their latest call and replay it to a new view.
 * OneExecutionStateStrategy commands run exactly once, waiting for a view if none is attached.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface AddDescriptionView: MvpView {

    fun showDraftSaved()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showEvlaDor(evlaDor: EvlaDorCreation)
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setLoadingState(isLoading: Boolean)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPrice(price: Price)
    fun hidePrice()
    fun showNextStep()
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideLoading()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    fun showTitleError()
    fun showDescriptionError()
    fun showDescriptionEmpty()
    fun clearDescription()
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showTowns(towns: List<Town>?)
    fun hideTowns()
    fun navigateBack()

    fun showProgressDialog()
}
