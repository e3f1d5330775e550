/*
 * Queues the guest Raldavia payment view's commands and dispatches them to the attached views
 * through Moxy's MvpViewState. Calls follow a fixed order: the command goes into
 * viewCommands.beforeApply, then to each view, then to afterApply. This screen adds a social-login
 * request carried by a LoginAdditionalEvent. Toolbar progress and subtitle keep only their latest
 * value, while close and social-login run once, and errors and next-step are not kept.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `GuestRaldaviaPaymentView$$State` : MvpViewState<GuestRaldaviaPaymentView>(), GuestRaldaviaPaymentView {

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
     * With no view attached, the method returns before afterApply. OneExecutionStateStrategy
     * therefore holds ShowSocialLoginCommand until a view attaches, delivers the event once and
     * then discards it.
     */
    override fun showSocialLogin(event: LoginAdditionalEvent) {
        val command = ShowSocialLoginCommand(event)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSocialLogin(event)
        }

        viewCommands.afterApply(command)
    }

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
     * Under SkipStrategy, a message sent while the view is detached never appears.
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

    /**
     * Passing subtitleRes and subtitle together lets the view choose either one. Each call
     * replaces the previously queued subtitle command.
     */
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
        ViewCommand<GuestRaldaviaPaymentView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestRaldaviaPaymentView) {
            view.updateToolbarSubtitle(subtitleRes, subtitle)
        }
    }

    inner class MoveNextStepCommand: ViewCommand<GuestRaldaviaPaymentView>("moveNextStep", SkipStrategy::class.java) {

        override fun apply(view: GuestRaldaviaPaymentView) {
            view.moveNextStep()
        }
    }

    inner class ShowSnackbarErrorCommand(
        val messageRes: Int?,
        val message: String?):
        ViewCommand<GuestRaldaviaPaymentView>("showSnackbarError", SkipStrategy::class.java) {

        override fun apply(view: GuestRaldaviaPaymentView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    inner class ShowToolbarProgressCommand(
        val showing: Boolean):
        ViewCommand<GuestRaldaviaPaymentView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestRaldaviaPaymentView) {
            view.showToolbarProgress(showing)
        }
    }

    /**
     * CloseScreenCommand is removed from the queue after it runs once, so a recreated view does
     * not close again.
     */
    inner class CloseScreenCommand: ViewCommand<GuestRaldaviaPaymentView>("closeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestRaldaviaPaymentView) {
            view.closeScreen()
        }
    }

    /**
     * The event object is held by reference inside the command and is passed unchanged to the view
     * on delivery or replay.
     */
    inner class ShowSocialLoginCommand(
        val event: LoginAdditionalEvent):
        ViewCommand<GuestRaldaviaPaymentView>("showSocialLogin", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestRaldaviaPaymentView) {
            view.showSocialLogin(event)
        }
    }
}
