/*
 * Turns each call on CashOrTerminalPaymentView into a command, forwards it to every attached view,
 * and keeps a queue that Moxy replays to a view that attaches later. Each method builds its
 * command, lets the command's strategy reshape the queue in beforeApply, returns early if no view
 * is attached, calls the views, then runs afterApply. Progress and subtitle keep only their latest
 * call and the payment list keeps only its latest STATE-tagged call, while snackbar errors and
 * step moves are never queued.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy

class `CashOrTerminalPaymentView$$State`: MvpViewState<CashOrTerminalPaymentView>(), CashOrTerminalPaymentView {

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        // beforeApply runs before the hasNotView check so the call is queued even while no view is
        // attached; a view attached afterwards gets it on replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showToolbarProgress(visible) }

        viewCommands.afterApply(command)
    }


    override fun showSnackbarError(messageResId: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageResId, message)
        // SkipStrategy keeps this command out of the queue, so an error reported while no view is
        // attached is dropped rather than shown on reattach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackbarError(messageResId, message) }

        viewCommands.afterApply(command)
    }


    override fun showPayments(paymentTypes: PaymentTypes, choose: PaymentChoose) {
        val command = ShowPaymentsCommand(paymentTypes, choose)
        // The tag strategy first removes any queued command tagged STATE, so after showPayments(a,
        // CASH) and then showPayments(b, CREDIT_CARD) only the second call is replayed.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPayments( paymentTypes, choose) }

        viewCommands.afterApply(command)
    }


    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.moveNextStep() }

        viewCommands.afterApply(command)
    }


    override fun updateToolbarSubtitle(subtitleResId: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleResId, subtitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateToolbarSubtitle(subtitleResId, subtitle) }

        viewCommands.afterApply(command)
    }

    /**
     * The strategy removes earlier commands of this class before adding, so calling with true and
     * then false leaves only false queued.
     */
    inner class ShowToolbarProgressCommand(

        val visible: Boolean

    ): ViewCommand<CashOrTerminalPaymentView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CashOrTerminalPaymentView) {
            view.showToolbarProgress(visible)
        }

    }


    inner class ShowSnackbarErrorCommand(

        val messageResId: Int?,

        val message: String?

    ): ViewCommand<CashOrTerminalPaymentView>("showSnackbarError", SkipStrategy::class.java) {

        override fun apply(view: CashOrTerminalPaymentView) {
            view.showSnackbarError(messageResId, message)
        }

    }


    inner class ShowPaymentsCommand(

        val paymentTypes: PaymentTypes,

        val choose: PaymentChoose

    ): ViewCommand<CashOrTerminalPaymentView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: CashOrTerminalPaymentView) {
            view.showPayments(paymentTypes, choose)
        }

    }


    inner class MoveNextStepCommand: ViewCommand<CashOrTerminalPaymentView>("moveNextStep", SkipStrategy::class.java) {

        override fun apply(view: CashOrTerminalPaymentView) {
            view.moveNextStep()
        }

    }


    inner class UpdateToolbarSubtitleCommand(

        val subtitleResId: Int?,

        val subtitle: String?

    ): ViewCommand<CashOrTerminalPaymentView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CashOrTerminalPaymentView) {
            view.updateToolbarSubtitle(subtitleResId, subtitle)
        }

    }

}
