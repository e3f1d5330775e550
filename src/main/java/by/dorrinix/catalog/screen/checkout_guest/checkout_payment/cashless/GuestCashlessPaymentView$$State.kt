/*
 * Acts as the Moxy view-state proxy for the guest cashless payment view, turning each presenter
 * call into a command object. The proxy queues the command under its strategy, delivers it to
 * every attached view and then lets the strategy settle the queue. A view attaching afterwards
 * receives the commands still stored. The structure matches the other payment views here, except
 * that showPayments carries no data.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `GuestCashlessPaymentView$$State` : MvpViewState<GuestCashlessPaymentView>(), GuestCashlessPaymentView {

    /**
     * Only the last progress flag survives for replay, because AddToEndSingleStrategy replaces an
     * earlier ShowToolbarProgressCommand.
     */
    override fun showToolbarProgress(showing: Boolean) {
        val command = ShowToolbarProgressCommand(showing)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showToolbarProgress(showing)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showPayments has no arguments, so replay on reattach just asks the view to show its payments
     * again.
     */
    override fun showPayments() {
        val command = ShowPaymentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPayments()
        }

        viewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the early return skips afterApply. The OneExecutionStateStrategy
     * command then waits and is applied once to the next view.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.closeScreen()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Neither SkipStrategy command (this one and MoveNextStepCommand) is stored, so both reach
     * only the views attached at the moment of the call.
     */
    override fun showSnackbarError(messageRes: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageRes, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackbarError(messageRes, message)
        }

        viewCommands.afterApply(command)
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.moveNextStep()
        }

        viewCommands.afterApply(command)
    }

    override fun updateToolbarSubtitle(subtitleRes: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleRes, subtitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateToolbarSubtitle(subtitleRes, subtitle)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateToolbarSubtitleCommand(
        val subtitleRes: Int?,
        val subtitle: String?):
        ViewCommand<GuestCashlessPaymentView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestCashlessPaymentView) {
            view.updateToolbarSubtitle(subtitleRes, subtitle)
        }
    }

    inner class MoveNextStepCommand: ViewCommand<GuestCashlessPaymentView>("moveNextStep", SkipStrategy::class.java) {

        override fun apply(view: GuestCashlessPaymentView) {
            view.moveNextStep()
        }
    }

    inner class ShowSnackbarErrorCommand(
        val messageRes: Int?,
        val message: String?):
        ViewCommand<GuestCashlessPaymentView>("showSnackbarError", SkipStrategy::class.java) {

        override fun apply(view: GuestCashlessPaymentView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    inner class ShowToolbarProgressCommand(
        val showing: Boolean):
        ViewCommand<GuestCashlessPaymentView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestCashlessPaymentView) {
            view.showToolbarProgress(showing)
        }
    }

    inner class CloseScreenCommand: ViewCommand<GuestCashlessPaymentView>("closeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestCashlessPaymentView) {
            view.closeScreen()
        }
    }

    /**
     * The command sits in the "STATE" tag slot. Repeated showPayments calls therefore leave a
     * single queued copy.
     */
    inner class ShowPaymentsCommand:
        ViewCommand<GuestCashlessPaymentView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: GuestCashlessPaymentView) {
            view.showPayments()
        }
    }
}
