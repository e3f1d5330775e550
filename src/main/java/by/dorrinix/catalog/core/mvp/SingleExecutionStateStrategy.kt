package by.dorrinix.catalog.core.mvp

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

/**
 * Commands with this strategy are queued only while no command with this strategy is already in
 * the state; later ones are dropped.
 */
class SingleExecutionStateStrategy : StateStrategy {

    /**
     * A command is removed once it runs, so it is delivered to a view only once.
     */
    override fun <T : MvpView?> afterApply(currentState: MutableList<ViewCommand<T>>, command: ViewCommand<T>) {
        currentState.remove(command)
    }

    override fun <T : MvpView?> beforeApply(currentState: MutableList<ViewCommand<T>>, incomingCommand: ViewCommand<T>) {
        for (entry in currentState) {
            if (entry.strategyType == SingleExecutionStateStrategy::class.java) {
                return
            }
        }

        currentState.add(incomingCommand)
    }

}
