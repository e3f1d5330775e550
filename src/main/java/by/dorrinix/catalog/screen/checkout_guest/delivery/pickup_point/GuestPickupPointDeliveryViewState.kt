/*
 * Relays each presenter call to every attached view and records it in a command queue, so a view
 * that attaches later is brought up to date. Every override follows the same order: build a
 * command, let its strategy update the queue through beforeApply, stop if no view is attached,
 * call each view, then let afterApply finish the strategy's bookkeeping. Each inner command class
 * stores the call's arguments and replays the same method in apply. For methods declared in
 * GuestPickupPointDeliveryView, the strategy given here is the one named on that interface.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The attached views and the viewCommands queue come from MvpViewState; every call to a view goes
 * to all attached views, not just one.
 */
class `GuestPickupPointDeliveryView$$State` : MvpViewState<GuestPickupPointDeliveryView>(), GuestPickupPointDeliveryView {

    /**
     * Runs once. If a view is attached, it gets the call now and afterApply drops the command. If
     * none is, the command waits in the queue and is replayed once to the next view that attaches.
     */
    override fun showPickupPointsScreen(townKey: Long, mode: Int) {
        val command = ShowPickupPointsScreenCommand(townKey, mode)
        // beforeApply must come before the hasNotView check, so that a command whose strategy
        // keeps it is still queued when no view is present.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // arrives.
        if (hasNotView()) return

        views.forEach {
            it.showPickupPointsScreen(townKey, mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Declared inner, so each command holds a reference to this state object; apply uses only the
     * arguments captured at construction.
     */
    inner class ShowPickupPointsScreenCommand(val townKey: Long, val mode: Int) :
        ViewCommand<GuestPickupPointDeliveryView>("showPickupPointsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showPickupPointsScreen(townKey, mode)
        }
    }

    /**
     * Any earlier showValidateSuccess command is replaced by this one. For example, calls with
     * phone A and then B leave only B, which is what a re-attached view receives.
     */
    override fun showValidateSuccess(phone: String) {
        val command = ShowValidateSuccessCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showValidateSuccess(phone)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowValidateSuccessCommand(val phone: String) :
        ViewCommand<GuestPickupPointDeliveryView>("showValidateSuccess", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showValidateSuccess(phone)
        }
    }

    /**
     * The nullable attempts value is stored and replayed exactly as passed, so a null here also
     * reaches a later view as null.
     */
    override fun showConfirmCode(phone: String, attempts: GuestPhoneAttempts?) {
        val command = ShowConfirmCodeCommand(phone, attempts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showConfirmCode(phone, attempts)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowConfirmCodeCommand(val phone: String, val attempts: GuestPhoneAttempts?) :
        ViewCommand<GuestPickupPointDeliveryView>("showConfirmCode", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showConfirmCode(phone, attempts)
        }
    }

    /**
     * One-execution: the SMS code prompt is delivered a single time, either now or to the first
     * view that attaches, and is not repeated afterwards.
     */
    override fun showSmsCode(phone: String) {
        val command = ShowSmsCodeCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showSmsCode(phone)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSmsCodeCommand(val phone: String) :
        ViewCommand<GuestPickupPointDeliveryView>("showSmsCode", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showSmsCode(phone)
        }
    }

    /**
     * Only the last value is kept. After true and then false, a view that attaches later gets just
     * false, so it does not show stale progress.
     */
    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showToolbarProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowToolbarProgressCommand(val visible: Boolean) :
        ViewCommand<GuestPickupPointDeliveryView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showToolbarProgress(visible)
        }
    }

    /**
     * Opens the description screen once; the command is not replayed after it has reached a view.
     */
    override fun showPickupPointDescScreen() {
        val command = ShowPickupPointDescScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showPickupPointDescScreen()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowPickupPointDescScreenCommand :
        ViewCommand<GuestPickupPointDeliveryView>("showPickupPointDescScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showPickupPointDescScreen()
        }
    }

    /**
     * One-execution, so the contact check resumes once and is not triggered again when the view is
     * recreated.
     */
    override fun continueCheckUserContacts() {
        val command = ContinueCheckUserContactsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.continueCheckUserContacts()
        }

        viewCommands.afterApply(command)
    }

    inner class ContinueCheckUserContactsCommand :
        ViewCommand<GuestPickupPointDeliveryView>("continueCheckUserContacts", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.continueCheckUserContacts()
        }
    }

    /**
     * SkipStrategy keeps nothing, so a town update sent while no view is attached is never
     * delivered. The town reaches a later view only through a saved command such as
     * InitDeliveryDataCommand, which also carries a town.
     */
    override fun updateDeliveryTown(town: DeliveryTownEntity?) {
        val command = UpdateDeliveryTownCommand(town)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.updateDeliveryTown(town)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateDeliveryTownCommand(val town: DeliveryTownEntity?) :
        ViewCommand<GuestPickupPointDeliveryView>("updateDeliveryTown", SkipStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.updateDeliveryTown(town)
        }
    }

    /**
     * Not saved: if no view is attached at the time of the call, the screen is not closed later
     * either.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.closeScreen()
        }

        viewCommands.afterApply(command)
    }

    inner class CloseScreenCommand : ViewCommand<GuestPickupPointDeliveryView>("closeScreen", SkipStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.closeScreen()
        }
    }

    /**
     * Not saved, so the error is dropped when no view is attached and is never shown twice on
     * re-attach. Both arguments are nullable and passed on as given.
     */
    override fun showSnackbarError(messageResId: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageResId, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showSnackbarError(messageResId, message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSnackbarErrorCommand(val messageResId: Int?, val message: String?) :
        ViewCommand<GuestPickupPointDeliveryView>("showSnackbarError", SkipStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showSnackbarError(messageResId, message)
        }
    }

    /**
     * Kept as the latest phone-input command, so a recreated view returns to the phone input until
     * a newer showInputPhone call replaces it.
     */
    override fun showInputPhone() {
        val command = ShowInputPhoneCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showInputPhone()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowInputPhoneCommand :
        ViewCommand<GuestPickupPointDeliveryView>("showInputPhone", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showInputPhone()
        }
    }

    /**
     * The list is stored, so field errors reappear on a re-attached view until a later
     * showErrorInFields call replaces them; null is stored and replayed the same way.
     */
    override fun showErrorInFields(errors: List<Pair<String, String>>?) {
        val command = ShowErrorInFieldsCommand(errors)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showErrorInFields(errors)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorInFieldsCommand(val errors: List<Pair<String, String>>?) :
        ViewCommand<GuestPickupPointDeliveryView>("showErrorInFields", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showErrorInFields(errors)
        }
    }

    /**
     * Delivered once; a code error shown before a rotation is not shown again on the new view.
     */
    override fun showCodeError(errorMessage: String?) {
        val command = ShowCodeErrorCommand(errorMessage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showCodeError(errorMessage)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowCodeErrorCommand(val errorMessage: String?) :
        ViewCommand<GuestPickupPointDeliveryView>("showCodeError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showCodeError(errorMessage)
        }
    }

    /**
     * Not saved, so a step change sent while no view is attached is lost.
     */
    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.moveNextStep()
        }

        viewCommands.afterApply(command)
    }

    inner class MoveNextStepCommand :
        ViewCommand<GuestPickupPointDeliveryView>("moveNextStep", SkipStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.moveNextStep()
        }
    }

    override fun initDeliveryData(
        contacts: UserContacts,
        orderId: Long?,
        pickupPoint: PickupPointEntity?,
        town: DeliveryTownEntity?
    ) {
        val command = InitDeliveryDataCommand(contacts, orderId, pickupPoint, town)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.initDeliveryData(contacts, orderId, pickupPoint, town)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike the other commands, this one is tagged "STATE" instead of its method name.
     * AddToEndSingleByTagStateStrategy therefore sees it under that tag, and renaming the method
     * does not change how it is queued.
     */
    inner class InitDeliveryDataCommand(
        val contacts: UserContacts,
        val orderId: Long?,
        val pickupPoint: PickupPointEntity?,
        val town: DeliveryTownEntity?
    ) : ViewCommand<GuestPickupPointDeliveryView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.initDeliveryData(
                contacts,
                orderId,
                pickupPoint,
                town
            )
        }
    }

    /**
     * Both values are stored together, so a replay restores the visibility and the phone from the
     * same call.
     */
    override fun showPhoneProgress(visible: Boolean, phone: String?) {
        val command = ShowPhoneProgressCommand(visible, phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showPhoneProgress(visible, phone)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowPhoneProgressCommand(val visible: Boolean, val phone: String?) :
        ViewCommand<GuestPickupPointDeliveryView>("showPhoneProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.showPhoneProgress(visible, phone)
        }
    }

    /**
     * One-execution, so contacts are saved once per call and not saved again when a view
     * re-attaches.
     */
    override fun saveContacts() {
        val command = SaveContactsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.saveContacts()
        }

        viewCommands.afterApply(command)
    }

    inner class SaveContactsCommand :
        ViewCommand<GuestPickupPointDeliveryView>("saveContacts", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.saveContacts()
        }
    }

    /**
     * Both a resource id and a string may be given. The pair is stored and passed on unchanged,
     * and the latest call replaces earlier ones in the saved state.
     */
    override fun updateToolbarSubtitle(subtitleResId: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleResId, subtitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.updateToolbarSubtitle(subtitleResId, subtitle)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateToolbarSubtitleCommand(val subtitleResId: Int?, val subtitle: String?) :
        ViewCommand<GuestPickupPointDeliveryView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GuestPickupPointDeliveryView) {
            view.updateToolbarSubtitle(subtitleResId, subtitle)
        }
    }
}
