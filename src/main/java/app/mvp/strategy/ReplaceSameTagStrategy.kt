/*
 * Moxy state strategy that keeps one queued command per tag. Before apply, it drops an existing
 * command with the incoming tag and appends the new one at the end.
 */
package app.mvp.strategy

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

class ReplaceSameTagStrategy : StateStrategy {
    override fun <View : MvpView> afterApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {

    }

    override fun <View : MvpView> beforeApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
        val iterator = currentState.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Only the first match is removed. The break also ends the iteration before add
            // changes the list.
            if (entry.tag == incomingCommand.tag) {
                iterator.remove()
                break
            }
        }

        currentState.add(incomingCommand)
    }
}
