/*
 * Records each call on the guest courier-delivery view as a Moxy command and passes it on to every
 * attached view, so a view that attaches later can be brought up to date from the queue. All
 * twelve overrides follow one order: capture the arguments in a command, call
 * viewCommands.beforeApply, return early when no view is attached, forward the call, then call
 * afterApply. The strategy in each inner command class sets how long it lives.
 * AddToEndSingleStrategy keeps only the newest call of that kind for replay,
 * OneExecutionStateStrategy delivers once and then drops it, and SkipStrategy never queues it.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `GuestCourierDeliveryView$$State` :
    MvpViewState<GuestCourierDeliveryView>(),
    GuestCourierDeliveryView {

    /**
     * The code may be null. Its command uses AddToEndSingleStrategy, so the latest success state
     * is replayed to a view that attaches later.
     */
    override fun showValidateSuccess(code: String?) {
        val command = ShowValidateSuccessCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showValidateSuccess(code)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Phone and attempts may each be null and are passed on unchanged. A second call before any
     * view attaches replaces the first in the queue, so only the newest phone and attempts are
     * replayed.
     */
    override fun showConfirmCode(phone: String?, attempts: GuestPhoneAttempts?) {
        val command = ShowConfirmCodeCommand(phone, attempts)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConfirmCode(phone, attempts)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The code goes out under OneExecutionStateStrategy. If no view is attached it waits in the
     * queue, and once delivered, afterApply removes it, so the code is not filled in again when a
     * view reattaches.
     */
    override fun showSmsCode(code: String?) {
        val command = ShowSmsCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSmsCode(code)
        }

        viewCommands.afterApply(command)
    }

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showToolbarProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps a close request made while no view is attached, so the
     * screen still closes once a view attaches, and then the command is removed.
     */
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
     * SkipStrategy means an error raised with no view attached is lost rather than shown later.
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

    override fun setUpData(
        phone: String?,
        deliveryId: Int?,
        userContacts: UserContacts?,
        deliveryAddress: DeliveryAddress?,
        cityId: Int?,
        comment: String?
    ) {
        // All six values are captured, so a replay hands the view exactly these arguments. Because
        // the strategy is AddToEndSingleStrategy, calling setUpData twice before a view attaches
        // leaves only the second set of six values in the queue.
        val command = SetUpDataCommand(
            phone,
            deliveryId,
            userContacts,
            deliveryAddress,
            cityId,
            comment
        )
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command that beforeApply already queued stays
        // there until a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.setUpData(
                phone,
                deliveryId,
                userContacts,
                deliveryAddress,
                cityId,
                comment
            )
        }

        viewCommands.afterApply(command)
    }

    override fun showInputPhone() {
        val command = ShowInputPhoneCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showInputPhone()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the code error reaches a view once and is then removed, so a
     * reattaching view does not show the same error again.
     */
    override fun showCodeError(code: String?) {
        val command = ShowCodeErrorCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showCodeError(code)
        }

        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy, so moving to the next step reaches only views attached right now and is never
     * replayed.
     */
    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.moveNextStep()
        }

        viewCommands.afterApply(command)
    }

    /**
     * visible and phone travel together in one command. With AddToEndSingleStrategy,
     * showPhoneProgress(true, p) followed by showPhoneProgress(false, p) leaves only the false
     * call queued, so a view attaching afterwards receives only visible = false.
     */
    override fun showPhoneProgress(visible: Boolean, phone: String?) {
        val command = ShowPhoneProgressCommand(visible, phone)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPhoneProgress(visible, phone)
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
    ) : ViewCommand<GuestCourierDeliveryView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.updateToolbarSubtitle(subtitleResId, subtitleText)
        }
    }

    inner class MoveNextStepCommand :
        ViewCommand<GuestCourierDeliveryView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.moveNextStep()
        }
    }

    inner class ShowSnackbarErrorCommand(
        val messageResId: Int?,
        val message: String?
    ) : ViewCommand<GuestCourierDeliveryView>(
        "showSnackbarError",
        SkipStrategy::class.java
    ) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showSnackbarError(
                messageResId,
                message
            )
        }
    }

    inner class ShowToolbarProgressCommand(val visible: Boolean) :
        ViewCommand<GuestCourierDeliveryView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showToolbarProgress(visible)
        }
    }

    inner class CloseScreenCommand :
        ViewCommand<GuestCourierDeliveryView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.closeScreen()
        }
    }

    inner class ShowSmsCodeCommand(
        val code: String?
    ) :
        ViewCommand<GuestCourierDeliveryView>(
            "showSmsCode",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showSmsCode(code)
        }
    }

    inner class SetUpDataCommand(
        val phone: String?,
        val deliveryId: Int?,
        val userContacts: UserContacts?,
        val deliveryAddress: DeliveryAddress?,
        val cityId: Int?,
        val comment: String?
    ) : ViewCommand<GuestCourierDeliveryView>("setUpData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.setUpData(
                phone, deliveryId, userContacts, deliveryAddress, cityId, comment
            )
        }
    }

    inner class ShowCodeErrorCommand(
        val code: String?
    ) : ViewCommand<GuestCourierDeliveryView>(
        "showCodeError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showCodeError(code)
        }
    }

    inner class ShowValidateSuccessCommand(
        val code: String?
    ) : ViewCommand<GuestCourierDeliveryView>(
        "showValidateSuccess",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showValidateSuccess(code)
        }
    }

    inner class ShowInputPhoneCommand :
        ViewCommand<GuestCourierDeliveryView>("showInputPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showInputPhone()
        }
    }

    inner class ShowConfirmCodeCommand(
        val phone: String?,
        val attempts: GuestPhoneAttempts?
    ) : ViewCommand<GuestCourierDeliveryView>(
        "showConfirmCode",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showConfirmCode(phone, attempts)
        }
    }

    inner class ShowPhoneProgressCommand(val visible: Boolean, val phone: String?) :
        ViewCommand<GuestCourierDeliveryView>("showPhoneProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCourierDeliveryView) {
            view.showPhoneProgress(visible, phone)
        }
    }

}
