/*
 * Moxy view state that passes showContent to every attached view, recording it first so that a
 * call made while detached is replayed once on the next attach.
 */
package by.dorrinix.catalog.screen.checkout

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class CheckoutViewState : MvpViewState<CheckoutView>(), CheckoutView {

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)

        // When detached, afterApply is skipped so the one-shot command stays queued.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showContent()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand : ViewCommand<CheckoutView>("showContent", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CheckoutView) = view.showContent()
    }

}
