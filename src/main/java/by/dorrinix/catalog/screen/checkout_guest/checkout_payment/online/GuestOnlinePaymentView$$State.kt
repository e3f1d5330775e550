/*
 * Mirrors every call on the guest online-payment view into a Moxy command queue and, when views
 * are attached, forwards the call to each of them. Each override follows the same order: build a
 * command that captures the arguments, hand it to viewCommands.beforeApply, stop if no view is
 * attached, call every attached view, then hand the same command to afterApply. The inner command
 * classes hold the arguments and a strategy that decides whether the call is kept for views that
 * attach later, replaced by a newer call, or dropped.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `GuestOnlinePaymentView$$State` : MvpViewState<GuestOnlinePaymentView>(), GuestOnlinePaymentView {

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        // beforeApply runs before the no-view check, so the strategy can queue the command while
        // no view is attached. Under AddToEndSingleStrategy, showToolbarProgress(true) then
        // showToolbarProgress(false) with no view leaves only false to replay on attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showToolbarProgress(visible)
        }

        // afterApply is reached only after every attached view got the call.
        // OneExecutionStateStrategy uses it to drop the command so it is not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * The event may be null and goes to the view unchanged.
     */
    override fun showSocialLogin(event: LoginAdditionalEvent?) {
        val command = ShowSocialLoginCommand(event)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSocialLogin(event)
        }

        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.closeScreen()
        }

        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps this out of the queue, so an error raised while no view is attached is
     * never shown.
     */
    override fun showSnackbarError(messageResId: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageResId, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackbarError(messageResId, message)
        }

        viewCommands.afterApply(command)
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.moveNextStep()
        }

        viewCommands.afterApply(command)
    }

    override fun updateToolbarSubtitle(subtitleResId: Int?, subtitleText: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleResId, subtitleText)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateToolbarSubtitle(subtitleResId, subtitleText)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateToolbarSubtitleCommand(
        val subtitleResId: Int?,
        val subtitleText: String?
    ) : ViewCommand<GuestOnlinePaymentView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestOnlinePaymentView) {
            view.updateToolbarSubtitle(subtitleResId, subtitleText)
        }
    }

    /**
     * Also SkipStrategy, so moving to the next step reaches only views attached at call time and
     * is not repeated when a view reattaches.
     */
    inner class MoveNextStepCommand :
        ViewCommand<GuestOnlinePaymentView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: GuestOnlinePaymentView) {
            view.moveNextStep()
        }
    }

    inner class ShowSnackbarErrorCommand(
        val messageResId: Int?,
        val message: String?
    ) : ViewCommand<GuestOnlinePaymentView>(
        "showSnackbarError",
        SkipStrategy::class.java
    ) {
        override fun apply(view: GuestOnlinePaymentView) {
            view.showSnackbarError(
                messageResId,
                message
            )
        }
    }

    inner class ShowToolbarProgressCommand(val visible: Boolean) :
        ViewCommand<GuestOnlinePaymentView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestOnlinePaymentView) {
            view.showToolbarProgress(visible)
        }
    }

    inner class CloseScreenCommand :
        ViewCommand<GuestOnlinePaymentView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GuestOnlinePaymentView) {
            view.closeScreen()
        }
    }

    inner class ShowSocialLoginCommand(val event: LoginAdditionalEvent?) :
        ViewCommand<GuestOnlinePaymentView>("showSocialLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GuestOnlinePaymentView) {
            view.showSocialLogin(event)
        }
    }
}
