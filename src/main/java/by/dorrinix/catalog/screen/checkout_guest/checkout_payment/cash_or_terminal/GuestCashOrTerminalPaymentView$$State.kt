/*
 * Records each call this screen's presenter makes on the cash-or-terminal payment view as a Moxy
 * command and forwards it to every attached view, so that a view attaching later gets the saved
 * state replayed. Each proxy method builds a command and passes it to viewCommands.beforeApply,
 * which stores it or not according to the command's strategy. It then calls the same method on
 * each attached view and finally calls afterApply. The inner command classes carry the call's
 * arguments and, through apply, replay the call on a view.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `GuestCashOrTerminalPaymentView$$State` : MvpViewState<GuestCashOrTerminalPaymentView>(), GuestCashOrTerminalPaymentView {

    /**
     * When hasNotView() is true, the method returns after beforeApply but before afterApply. The
     * stored command then waits in the queue and is replayed through
     * ShowToolbarProgressCommand.apply once a view attaches.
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
     * Because CloseScreenCommand uses OneExecutionStateStrategy, it stays queued while no view is
     * attached and is removed after its first delivery. A view that attaches again later is
     * therefore not closed a second time.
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
     * SkipStrategy keeps no copy of this command, so an error raised while no view is attached is
     * lost rather than shown later.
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

    /**
     * Both the payment types and the chosen option travel inside the command, so a view that
     * attaches later is rebuilt with the same selection.
     */
    override fun showPayments(paymentTypes: PaymentTypes, choose: PaymentChoose) {
        val command = ShowPaymentsCommand(paymentTypes, choose)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPayments(paymentTypes, choose)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the snackbar, this uses SkipStrategy, so a next-step request made with no view attached
     * is not carried over.
     */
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

    /**
     * AddToEndSingleStrategy drops any earlier command of this class before queuing the new one.
     * Only the latest subtitle is replayed; for example, after two calls only the second pair of
     * values comes back.
     */
    inner class UpdateToolbarSubtitleCommand(
        val subtitleRes: Int?,
        val subtitle: String?):
        ViewCommand<GuestCashOrTerminalPaymentView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestCashOrTerminalPaymentView) {
            view.updateToolbarSubtitle(subtitleRes, subtitle)
        }
    }

    inner class MoveNextStepCommand: ViewCommand<GuestCashOrTerminalPaymentView>("moveNextStep", SkipStrategy::class.java) {

        override fun apply(view: GuestCashOrTerminalPaymentView) {
            view.moveNextStep()
        }
    }

    inner class ShowSnackbarErrorCommand(
        val messageRes: Int?,
        val message: String?):
        ViewCommand<GuestCashOrTerminalPaymentView>("showSnackbarError", SkipStrategy::class.java) {

        override fun apply(view: GuestCashOrTerminalPaymentView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    inner class ShowToolbarProgressCommand(
        val showing: Boolean):
        ViewCommand<GuestCashOrTerminalPaymentView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestCashOrTerminalPaymentView) {
            view.showToolbarProgress(showing)
        }
    }

    inner class CloseScreenCommand: ViewCommand<GuestCashOrTerminalPaymentView>("closeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestCashOrTerminalPaymentView) {
            view.closeScreen()
        }
    }

    /**
     * Tag "STATE" with AddToEndSingleTagStrategy makes each new call remove earlier queued
     * commands that carry that tag. In this class only ShowPaymentsCommand uses the tag, so at
     * most one payment list is held for replay.
     */
    inner class ShowPaymentsCommand(
        val paymentTypes: PaymentTypes,
        val choose: PaymentChoose):
        ViewCommand<GuestCashOrTerminalPaymentView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: GuestCashOrTerminalPaymentView) {
            view.showPayments(paymentTypes, choose)
        }
    }
}
