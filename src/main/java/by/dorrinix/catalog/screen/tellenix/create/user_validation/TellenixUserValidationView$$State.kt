/*
 * Sits between the presenter and the user-validation screen's views. Each interface call is
 * wrapped in a command that holds its arguments, recorded in the command queue, forwarded to every
 * attached view, then reported back to the queue. The queue keeps commands so that a view
 * attaching later is brought up to date by replaying them. Each command's strategy decides what
 * survives: SMS validation, progress, field errors, percents, user data and the two bank openings
 * keep only their newest call, while login, closing and snackbar errors are one-off.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Records each view call as a command and replays it to the attached views by its state strategy. */
class `TellenixUserValidationView$$State` : MvpViewState<TellenixUserValidationView>(),
    TellenixUserValidationView {
    /**
     * Every override keeps the same order: build the command, record it with beforeApply, stop if
     * no view is attached, call each view, then call afterApply. Recording comes first so that a
     * call made while no view is attached is still queued for replay.
     */
    override fun showSmsValidation(phone: String) {
        val command = ShowSmsValidationCommand(phone)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // Each attached view gets the same arguments in turn.
        views.forEach { view -> view.showSmsValidation(phone) }

        // For one-off commands, this is where the strategy drops the command after delivery. This
        // line is not reached when no view is attached, so such a command waits in the queue until
        // a view attaches.
        viewCommands.afterApply(command)
    }

    override fun openRegistrationInBank(userId: String, phone: String) {
        val command = OpenRegistrationInBankCommand(userId, phone)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.openRegistrationInBank(userId, phone) }

        viewCommands.afterApply(command)
    }

    /**
     * Percent and button text travel in one command, so a replay restores both from the same call.
     */
    override fun updatePercents(percent: String, buttonText: String) {
        val command = UpdatePercentsCommand(percent, buttonText)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updatePercents(percent, buttonText) }

        viewCommands.afterApply(command)
    }

    /**
     * A null code is passed through as is and stored unchanged for replay.
     */
    override fun showSnackbarError(code: Int?, text: String) {
        val command = ShowSnackbarErrorCommand(code, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showSnackbarError(code, text) }

        viewCommands.afterApply(command)
    }

    override fun showErrorInFields(errors: List<Pair<String, String>>) {
        val command = ShowErrorInFieldsCommand(errors)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showErrorInFields(errors) }

        viewCommands.afterApply(command)
    }

    override fun closeValidation() {
        val command = CloseValidationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.closeValidation() }

        viewCommands.afterApply(command)
    }

    override fun showUserData(request: IdentifyTellenixRequest) {
        val command = ShowUserDataCommand(request)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showUserData(request) }

        viewCommands.afterApply(command)
    }

    override fun showLogin() {
        val command = ShowLoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showLogin() }

        viewCommands.afterApply(command)
    }

    override fun openConfirmSmsFromBank(identifyTellenixResponse: IdentifyTellenixResponse, phone: String) {

        val command = OpenConfirmSmsFromBankCommand(identifyTellenixResponse, phone)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.openConfirmSmsFromBank(identifyTellenixResponse, phone) }

        viewCommands.afterApply(command)
    }

    override fun showNavigationProgress(show: Boolean) {
        val command = ShowNavigationProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showNavigationProgress(show) }

        viewCommands.afterApply(command)
    }

    /**
     * One-off: delivered to the views present, then removed, so login is not reopened when the
     * view is recreated.
     */
    inner class ShowLoginCommand : ViewCommand<TellenixUserValidationView>("showLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.showLogin()
        }
    }

    /**
     * One-off, so a recreated view does not close itself again on replay.
     */
    inner class CloseValidationCommand : ViewCommand<TellenixUserValidationView>("closeValidation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.closeValidation()
        }
    }

    /**
     * Before adding, this strategy removes any queued command of the same class. For example,
     * calls with phone A and then phone B leave only B to replay.
     */
    inner class ShowSmsValidationCommand(val phone: String) : ViewCommand<TellenixUserValidationView>("showSmsValidation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.showSmsValidation(phone)
        }
    }

    /**
     * Only the newest flag is kept: calling with true and then false leaves just the false
     * command, so a recreated view does not get a stale progress indicator.
     */
    inner class ShowNavigationProgressCommand(val show: Boolean) : ViewCommand<TellenixUserValidationView>("showNavigationProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.showNavigationProgress(show)
        }
    }

    /**
     * One-off, so the snackbar is not shown again on every reattach.
     */
    inner class ShowSnackbarErrorCommand(val code: Int?, val text: String) : ViewCommand<TellenixUserValidationView>("showSnackbarError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.showSnackbarError(code, text)
        }
    }

    /**
     * Kept as a single newest entry, so a view recreated after this call reopens the bank SMS
     * confirmation with the stored response and phone.
     */
    inner class OpenConfirmSmsFromBankCommand(val response: IdentifyTellenixResponse, val phone: String) : ViewCommand<TellenixUserValidationView>("openConfirmSmsFromBank", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.openConfirmSmsFromBank(response, phone)
        }
    }

    inner class OpenRegistrationInBankCommand(val userId: String, val phone: String) : ViewCommand<TellenixUserValidationView>("openRegistrationInBank", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.openRegistrationInBank(userId, phone)
        }
    }

    /**
     * A later call replaces the earlier queued error list rather than adding to it, so replay
     * shows only the most recent field errors.
     */
    inner class ShowErrorInFieldsCommand(val errors: List<Pair<String, String>>) : ViewCommand<TellenixUserValidationView>("showErrorInFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.showErrorInFields(errors)
        }
    }

    inner class UpdatePercentsCommand(val percent: String, val buttonText: String) : ViewCommand<TellenixUserValidationView>("updatePercents", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.updatePercents(percent, buttonText)
        }
    }

    /**
     * Only the latest request is replayed, so a recreated view shows the user data from the last
     * call.
     */
    inner class ShowUserDataCommand(val request: IdentifyTellenixRequest) : ViewCommand<TellenixUserValidationView>("showUserData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserValidationView) {
            view.showUserData(request)
        }
    }
}
