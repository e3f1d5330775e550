/*
 * Keeps the chart screen's commands for Moxy, so a view that attaches later gets the right state
 * replayed. Each call builds a command and lets the queue store it by its strategy. It stops there
 * if no view is attached; otherwise it runs the command on every attached view and lets the queue
 * finish it. Progress, error, empty and prices share the tag STATE under
 * AddToEndSingleTagStrategy, so a new one replaces any queued one with that tag; snack errors run
 * once.
 */
package by.dorrinix.catalog.screen.chart

import by.dorrinix.catalog.core.mapping.entity.chart.ChartEntity

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class ChartViewState : MvpViewState<ChartView>(), ChartView {

    override fun showPrices(entity: ChartEntity) {
        val command = ShowPricesCommand(entity)
        // Stored before the view check, so a command issued while no view is attached still waits
        // in the queue.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPrices(entity) }
        // Lets the strategy drop commands it keeps only until their first run, such as the snack
        // error.
        viewCommands.afterApply(command)
    }

    override fun showEmpty(entity: ChartEntity) {
        val command = ShowEmptyCommand(entity)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmpty(entity) }
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    override fun showSnackError(error: Throwable) {
        val command = ShowSnackErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * Example: showProgress then showPrices leaves only the prices command queued, so a reattached
     * view sees prices and no spinner.
     */
    inner class ShowProgressCommand: ViewCommand<ChartView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ChartView) {
            view.showProgress()
        }
    }

    inner class ShowErrorCommand(val error: Throwable): ViewCommand<ChartView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ChartView) {
            view.showError(error)
        }
    }

    inner class ShowEmptyCommand(val entity: ChartEntity): ViewCommand<ChartView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ChartView) {
            view.showEmpty(entity)
        }
    }

    inner class ShowPricesCommand(val entity: ChartEntity): ViewCommand<ChartView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ChartView) {
            view.showPrices(entity)
        }
    }

    /**
     * Its own tag keeps it from displacing the STATE command, and the one-shot strategy keeps it
     * from replaying after it has run.
     */
    inner class ShowSnackErrorCommand(val error: Throwable): ViewCommand<ChartView>("showSnackError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChartView) {
            view.showSnackError(error)
        }
    }

}
