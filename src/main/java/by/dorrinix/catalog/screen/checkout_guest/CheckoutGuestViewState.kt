/*
 * Records the guest checkout screen's showContent call as a one-execution command and forwards it
 * to every attached view. With no view attached it returns before afterApply, so the command is
 * left for a later view.
 */
package by.dorrinix.catalog.screen.checkout_guest

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class CheckoutGuestViewState : MvpViewState<CheckoutGuestView>(), CheckoutGuestView {

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showContent() }

        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand : ViewCommand<CheckoutGuestView>(
        "showContent",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: CheckoutGuestView) {
            view.showContent()
        }
    }
}
