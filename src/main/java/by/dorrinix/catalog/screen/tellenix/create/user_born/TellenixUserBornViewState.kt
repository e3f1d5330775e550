/*
 * Keeps and delivers the birth and registration form's view calls for a presenter through Moxy's
 * view-state queue. Every override follows the same order: build a command from the arguments,
 * call beforeApply so the command's strategy updates the queue, forward to all attached views,
 * then call afterApply. It returns before forwarding when no view is attached. Displayed values
 * such as expiry time, entered information and field enablement are kept as the latest value per
 * method. Navigation to the city and street searches, clearing the street and moving to the next
 * step run once, while validation and snackbar errors are dropped without a view. showProgress and
 * finishSign instead share one tag under a tag-based strategy class.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingBornListDataException
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `TellenixUserBornView$$State` :
    MvpViewState<TellenixUserBornView>(),
    TellenixUserBornView {
    /**
     * SkipStrategy stores nothing, so a validation error reported while no view is attached is
     * never shown.
     */
    override fun showValidationError(error: MissingBornListDataException) {
        val command = ShowValidationErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showValidationError(error)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest expiredTime is kept for replay; calling with 100 and then 50 leaves a
     * reattached view receiving 50.
     */
    override fun showExpiredTime(expiredTime: Long) {
        val command = ShowExpiredTimeCommand(expiredTime)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showExpiredTime(expiredTime)
        }
        viewCommands.afterApply(command)
    }

    override fun showUserRegistrationInformation(registrationInfo: String) {
        val command = ShowUserRegistrationInformationCommand(registrationInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showUserRegistrationInformation(registrationInfo)
        }
        viewCommands.afterApply(command)
    }

    override fun showUserBornInformation(bornInfo: String) {
        val command = ShowUserBornInformationCommand(bornInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showUserBornInformation(bornInfo)
        }
        viewCommands.afterApply(command)
    }

    /**
     * All four arguments are captured in the command so that, if no view is attached, the search
     * screen opens once with the same values when a view attaches.
     */
    override fun showSearchCityScreen(
        cityName: String,
        regionName: String,
        showRegion: Boolean,
        allowEmpty: Boolean,
    ) {
        val command = ShowSearchCityScreenCommand(cityName, regionName, showRegion, allowEmpty)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showSearchCityScreen(cityName, regionName, showRegion, allowEmpty)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command uses the tag "STATE" rather than its method name, the same tag as
     * FinishSignCommand, and the strategy class from core.mvp sees that tag through the command.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showContractExpired() {
        val command = ShowContractExpiredCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showContractExpired()
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackbarError(messageRes: Int?, message: String) {
        val command = ShowSnackbarErrorCommand(messageRes, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showSnackbarError(messageRes, message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Returning before afterApply when no view is attached leaves the queue as beforeApply left
     * it, ready for the next view to replay.
     */
    override fun finishSign() {
        val command = FinishSignCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.finishSign()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the city id travels with the command; the street search opens once, either now or when
     * a view attaches.
     */
    override fun showSearchStreetScreen(cityId: String) {
        val command = ShowSearchStreetScreenCommand(cityId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showSearchStreetScreen(cityId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This runs once: if the street is cleared while no view is attached, the clear is still
     * applied to the next view, and never again after that.
     */
    override fun clearRegistrationStreet() {
        val command = ClearRegistrationStreetCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.clearRegistrationStreet()
        }
        viewCommands.afterApply(command)
    }

    /**
     * A later call replaces the stored pair, so enableFields(true, false) followed by
     * enableFields(true, true) replays only (true, true).
     */
    override fun enableFields(cityEnabled: Boolean, streetEnabled: Boolean) {
        val command = EnableFieldsCommand(cityEnabled, streetEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.enableFields(cityEnabled, streetEnabled)
        }
        viewCommands.afterApply(command)
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.moveNextStep()
        }
        viewCommands.afterApply(command)
    }

    class ShowValidationErrorCommand(val error: MissingBornListDataException) :
        ViewCommand<TellenixUserBornView>("showValidationError", SkipStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showValidationError(error)
        }
    }

    class ShowExpiredTimeCommand(val expiredTime: Long) :
        ViewCommand<TellenixUserBornView>("showExpiredTime", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showExpiredTime(expiredTime)
        }
    }

    class ShowUserRegistrationInformationCommand(val registrationInfo: String) :
        ViewCommand<TellenixUserBornView>("showUserRegistrationInformation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showUserRegistrationInformation(registrationInfo)
        }
    }

    class ShowUserBornInformationCommand(val bornInfo: String) :
        ViewCommand<TellenixUserBornView>("showUserBornInformation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showUserBornInformation(bornInfo)
        }
    }

    class ShowSearchCityScreenCommand(
        val cityName: String,
        val regionName: String,
        val showRegion: Boolean,
        val allowEmpty: Boolean,
    ) : ViewCommand<TellenixUserBornView>("showSearchCityScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showSearchCityScreen(cityName, regionName, showRegion, allowEmpty)
        }
    }

    class ShowProgressCommand :
        ViewCommand<TellenixUserBornView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showProgress()
        }
    }

    /**
     * AddToEndSingleStrategy keeps this command for replay after it runs, so each later attached
     * view is told again that the contract has expired.
     */
    class ShowContractExpiredCommand :
        ViewCommand<TellenixUserBornView>("showContractExpired", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showContractExpired()
        }
    }

    class ShowSnackbarErrorCommand(val messageRes: Int?, val message: String) :
        ViewCommand<TellenixUserBornView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    /**
     * It has the same tag and strategy class as ShowProgressCommand, so any per-tag rule in that
     * strategy handles both commands together.
     */
    class FinishSignCommand :
        ViewCommand<TellenixUserBornView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.finishSign()
        }
    }

    class ShowSearchStreetScreenCommand(val cityId: String) :
        ViewCommand<TellenixUserBornView>("showSearchStreetScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.showSearchStreetScreen(cityId)
        }
    }

    /**
     * The command carries no arguments and only tells the view to clear its street, and
     * OneExecutionStateStrategy drops it from the queue after one apply.
     */
    class ClearRegistrationStreetCommand :
        ViewCommand<TellenixUserBornView>("clearRegistrationStreet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.clearRegistrationStreet()
        }
    }

    class EnableFieldsCommand(val cityEnabled: Boolean, val streetEnabled: Boolean) :
        ViewCommand<TellenixUserBornView>("enableFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.enableFields(cityEnabled, streetEnabled)
        }
    }

    /**
     * The command is removed after one apply, so replay does not move a recreated view forward
     * again.
     */
    class MoveNextStepCommand : ViewCommand<TellenixUserBornView>("moveNextStep", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixUserBornView) {
            view.moveNextStep()
        }
    }

}
