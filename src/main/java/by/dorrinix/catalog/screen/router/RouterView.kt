package by.dorrinix.catalog.screen.router

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands RouterActivity receives from its presenter. Progress and error share the STATE tag, so
 * only the latest of them is replayed to a recreated view. Opening intents and showing a URL run
 * once and are not replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface RouterView : MvpView {
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showError(e: Throwable?)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openIntents(intents: List<Intent>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUrl(url: String)
}
