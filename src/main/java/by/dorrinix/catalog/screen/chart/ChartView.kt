/*
 * Commands the chart presenter sends to its screen through Moxy. The four state commands share the
 * STATE tag with AddToEndSingleTagStrategy, so a reattached view replays only the latest one.
 */
package by.dorrinix.catalog.screen.chart

import chart.model.ChartEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ChartView: MvpView {

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showChart(state: ChartEntity)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showContent(state: ChartEntity)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showError(error: Throwable)

    /**
     * Runs once and is not replayed after reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubscriptionError(throwable: Throwable)
}
