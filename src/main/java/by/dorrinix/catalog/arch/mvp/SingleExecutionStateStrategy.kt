/*
 * Moxy state strategy that lets at most one command of this strategy sit in the view state. While
 * one is pending, later ones are not queued, and each is removed once applied.
 */
package by.dorrinix.catalog.arch.mvp

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

class SingleExecutionStateStrategy : StateStrategy {
    override fun <View : MvpView?> beforeApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
        if (currentState.any { command -> command.strategyType == SingleExecutionStateStrategy::class.java }) return
        currentState.add(incomingCommand)
    }

    override fun <View : MvpView?> afterApply(
        currentState: MutableList<ViewCommand<View>>?,
        incomingCommand: ViewCommand<View>?
    ) {
        currentState?.remove(incomingCommand)
    }
}
