/*
 * Declares the commands the presenter sends to the product-info screen, and the Moxy strategy that
 * decides which commands are replayed to a re-attached view.
 */
package by.dorrinix.catalog.screen.tellenix.product_info

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface TellenixProductInfoView : MvpView {

    /**
     * Delivered once and then dropped, so a re-attached view does not show the prompt again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthRequired()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNoCard()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showTallaZa(telleNix: TelleNix?, percentCurrencyMain: String, percentCurrencyPart: String?)

    /**
     * AddToEndSingleTagStrategy removes earlier STATE-tagged commands, so only this error is kept
     * for replay.
     */
    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showError(error: Throwable?)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showLoading()
}
