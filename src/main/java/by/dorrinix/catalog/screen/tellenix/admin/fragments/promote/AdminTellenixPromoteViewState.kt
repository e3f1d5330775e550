/*
 * Moxy view state for the admin promote screen: each view method wraps its arguments in a command,
 * hands it to the command queue, then forwards the call to every attached view. Each of the three
 * commands uses AddToEndSingleStrategy under its own tag, so the queue keeps only the latest call
 * of each, and a view that attaches later has them replayed in queue order.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class AdminTellenixPromoteViewState : MvpViewState<AdminTellenixPromoteView>(), AdminTellenixPromoteView {

    override fun showCreateCardState(loyaltyPercent: String?, cashback: String?) {
        val currentCommand = ShowCreateCardCommand(loyaltyPercent, cashback)
        // Queued before the view check, so a call made while no view is attached is still replayed
        // once one attaches.
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCreateCardState(loyaltyPercent, cashback)
        }

        // Only reached when views are attached; lets the command's strategy update the queue now
        // that the call has been delivered.
        viewCommands.afterApply(currentCommand)
    }

    override fun showPendingState() {
        val currentCommand = ShowPendingStateCommand()
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showPendingState()
        }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * Same queue-then-deliver order as showCreateCardState.
     */
    override fun showFailedState() {
        val currentCommand = ShowFailedStateCommand()
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showFailedState()
        }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * The tag must stay showCreateCardState, matching the interface's default method-name tag, or the
     * single-per-tag replacement no longer finds earlier calls.
     */
    inner class ShowCreateCardCommand(val loyaltyPercent: String?, val cashback: String?) :
            ViewCommand<AdminTellenixPromoteView>(
                    "showCreateCardState",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: AdminTellenixPromoteView) {
            view.showCreateCardState(loyaltyPercent, cashback)
        }
    }

    /**
     * Carries no arguments, so a replay simply calls showPendingState again.
     */
    inner class ShowPendingStateCommand :
            ViewCommand<AdminTellenixPromoteView>(
                    "showPendingState",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: AdminTellenixPromoteView) {
            view.showPendingState()
        }
    }

    inner class ShowFailedStateCommand :
            ViewCommand<AdminTellenixPromoteView>(
                    "showFailedState",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: AdminTellenixPromoteView) {
            view.showFailedState()
        }
    }
}
