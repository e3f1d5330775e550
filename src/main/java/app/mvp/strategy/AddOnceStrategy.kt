/*
 * Moxy state strategy that queues an incoming view command only when the saved state holds no
 * command using this strategy yet; nothing happens after apply.
 */
package app.mvp.strategy

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

class AddOnceStrategy : StateStrategy {
    override fun <View : MvpView> afterApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {

    }

    override fun <View : MvpView> beforeApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
        val added = currentState.any { command ->
            command.strategyType == AddOnceStrategy::class.java
        }

        if (!added) {
            currentState.add(incomingCommand)
        }
    }
}
