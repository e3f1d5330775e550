/*
 * Declares the commands the presenter sends to the configuration-switch screen and how Moxy
 * replays them to a reattached view. Loading, fetch error and state share the STATE tag, so only
 * the latest of the three is kept. close and showProductKey run once and are not replayed. Each
 * save command keeps only its own latest call.
 */
package by.dorrinix.catalog.screen.configurations_switch

import app.configurations.ConfigurationsSwitchMapProduct
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ConfigurationsSwitchView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showFetchError(error: Throwable?)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showState(product: ConfigurationsSwitchMapProduct?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showProductKey(productKey: String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showSaving()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showSaveError(error: Throwable?)
}
