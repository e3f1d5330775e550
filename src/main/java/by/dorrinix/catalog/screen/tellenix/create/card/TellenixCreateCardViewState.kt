/*
 * Moxy view state for card creation: showContent and closeCreating each build a one-execution
 * command, queue it, and deliver it straight to attached views, or leave it queued when none is
 * attached.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class TellenixCreateCardViewState() : MvpViewState<TellenixCreateCardView>(), TellenixCreateCardView {

    override fun closeCreating() {
        val currentCommand = CloseCreatingCommand()
        // Queued even when delivered at once; OneExecutionStateStrategy then drops it in
        // afterApply, so it is not replayed later.
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.closeCreating()
        }

        viewCommands.afterApply(currentCommand)
    }

    override fun showContent(step: TellenixStep, showProgress: Boolean) {
        // For example, showContent(SECOND, true) with no view attached stays queued and reaches
        // the next view that attaches, once.
        val currentCommand = ShowContentCommand(step, showProgress)
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showContent(step, showProgress)
        }

        viewCommands.afterApply(currentCommand)
    }

    inner class ShowContentCommand(val step: TellenixStep, val showProgress: Boolean) :
            ViewCommand<TellenixCreateCardView>(
                    "showContent",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: TellenixCreateCardView) {
            view.showContent(step, showProgress)
        }
    }

    inner class CloseCreatingCommand :
            ViewCommand<TellenixCreateCardView>(
                    "closeCreating",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: TellenixCreateCardView) {
            view.closeCreating()
        }
    }
}
