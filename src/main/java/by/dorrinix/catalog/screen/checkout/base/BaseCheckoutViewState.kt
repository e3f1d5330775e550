/*
 * Moxy view state for BaseCheckoutView. Each method wraps its arguments in a command and passes it
 * to viewCommands.beforeApply so the strategy can record it. It then calls every attached view and
 * runs afterApply. Progress and subtitle commands use AddToEndSingleStrategy, so a reattached view
 * gets only the latest of each. Error and moveNextStep commands use SkipStrategy and are lost
 * while no view is attached.
 */
package by.dorrinix.catalog.screen.checkout.base

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class BaseCheckoutViewState : MvpViewState<BaseCheckoutView>(), BaseCheckoutView {

    override fun showToolbarProgress(show: Boolean) {
        val command = ShowToolbarProgressCommand(show)
        viewCommands.beforeApply(command)

        // With no view attached, return after recording; afterApply runs only once views have
        // received the call.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showToolbarProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showSnackbarError(messageId: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageId, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackbarError(messageId, message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Skip strategy: if called while detached, the step change is never delivered.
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

    override fun updateToolbarSubtitle(titleRes: Int?, price: String) {
        val command = UpdateToolbarSubtitleCommand(titleRes, price)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateToolbarSubtitle(titleRes, price)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the flag so the recorded command can replay the last progress state to a reattaching
     * view.
     */
    inner class ShowToolbarProgressCommand(val show: Boolean) :
            ViewCommand<BaseCheckoutView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BaseCheckoutView) = view.showToolbarProgress(show)
    }

    inner class ShowSnackbarErrorCommand(val messageId: Int?, val message: String?) :
            ViewCommand<BaseCheckoutView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: BaseCheckoutView) = view.showSnackbarError(messageId, message)
    }

    inner class MoveNextStepCommand :
            ViewCommand<BaseCheckoutView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: BaseCheckoutView) {
            view.moveNextStep()
        }
    }

    /**
     * Keeps titleRes and price so replay rebuilds the subtitle with the same values.
     */
    inner class UpdateToolbarSubtitleCommand(val titleRes: Int?, val price: String) :
            ViewCommand<BaseCheckoutView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BaseCheckoutView) {
            view.updateToolbarSubtitle(titleRes, price)
        }
    }

}
