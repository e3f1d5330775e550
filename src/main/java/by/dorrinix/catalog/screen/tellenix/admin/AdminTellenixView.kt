/*
 * Declares the Moxy view contract for the admin card screen, which a presenter drives through a
 * generated view state. The four methods tagged STATE share one slot, so only the latest of
 * progress, card info, create card or error is kept and replayed to a reattached view. closeScreen
 * and showLogin are delivered once and then dropped.
 */
package by.dorrinix.catalog.screen.tellenix.admin

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface AdminTellenixView : MvpView {

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showTelleNixCardInfo()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showCreateCard(name: String,
                       subtitlePrefix: String,
                       status: TelleNixCardStatus)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showLogin()

}
