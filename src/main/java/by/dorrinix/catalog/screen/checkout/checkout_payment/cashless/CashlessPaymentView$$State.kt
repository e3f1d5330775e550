/*
 * Applies the same queue-and-forward pattern to CashlessPaymentView: each call becomes a command,
 * its strategy updates the queue in beforeApply, attached views are called directly, and
 * afterApply runs only when at least one view is present. Commands left in the queue are replayed
 * to views that attach later. Here showPayments takes no arguments, so its STATE-tagged command
 * only records that the payment list should be shown again on reattach.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy

class `CashlessPaymentView$$State`: MvpViewState<CashlessPaymentView>(), CashlessPaymentView {

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showToolbarProgress(visible) }

        viewCommands.afterApply(command)
    }


    override fun showPayments() {
        val command = ShowPaymentsCommand()
        // Repeated calls still leave a single queued entry, because the tag strategy removes the
        // earlier STATE command before adding this one.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPayments() }

        viewCommands.afterApply(command)
    }


    override fun showSnackbarError(messageResId: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageResId, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackbarError(messageResId, message) }

        viewCommands.afterApply(command)
    }


    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        // SkipStrategy never queues this command, so a step move requested while no view is
        // attached is not replayed and is lost.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.moveNextStep() }

        viewCommands.afterApply(command)
    }


    override fun updateToolbarSubtitle(subtitleResId: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleResId, subtitle)
        // Only the newest subtitle stays queued; the resource id and text are stored as given,
        // nulls included, and passed unchanged to the view.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateToolbarSubtitle(subtitleResId, subtitle) }

        viewCommands.afterApply(command)
    }

    inner class ShowToolbarProgressCommand(

        val visible: Boolean

    ): ViewCommand<CashlessPaymentView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CashlessPaymentView) {
            view.showToolbarProgress(visible)
        }

    }


    inner class ShowSnackbarErrorCommand(

        val messageResId: Int?,

        val message: String?

    ): ViewCommand<CashlessPaymentView>("showSnackbarError", SkipStrategy::class.java) {

        override fun apply(view: CashlessPaymentView) {
            view.showSnackbarError(messageResId, message)
        }

    }


    inner class ShowPaymentsCommand: ViewCommand<CashlessPaymentView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: CashlessPaymentView) {
            view.showPayments()
        }

    }


    inner class MoveNextStepCommand: ViewCommand<CashlessPaymentView>("moveNextStep", SkipStrategy::class.java) {

        override fun apply(view: CashlessPaymentView) {
            view.moveNextStep()
        }

    }


    inner class UpdateToolbarSubtitleCommand(

        val subtitleResId: Int?,

        val subtitle: String?

    ): ViewCommand<CashlessPaymentView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CashlessPaymentView) {
            view.updateToolbarSubtitle(subtitleResId, subtitle)
        }

    }

}
