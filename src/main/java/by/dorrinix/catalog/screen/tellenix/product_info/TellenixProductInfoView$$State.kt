/*
 * Queues the product-info screen's view calls as commands and forwards them to the attached views,
 * so that views attaching later get the state replayed. Progress, data and error commands share
 * the tag STATE and so compete for one place in the queue. Showing login and opening validation
 * run only once. Data and progress use a project strategy keyed by that tag. Error uses the
 * library tag strategy, which removes any queued command tagged STATE before adding itself.
 */
package by.dorrinix.catalog.screen.tellenix.product_info

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Records each view call as a command and replays it to the attached views by its state strategy. */
class `TellenixProductInfoView$$State` : MvpViewState<TellenixProductInfoView>(),
    TellenixProductInfoView {
    override fun showTellenixLogin() {
        val command = ShowTellenixLoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showTellenixLogin() }

        viewCommands.afterApply(command)
    }

    override fun showData(telleNix: TelleNix, telleNixLink: String, telleNixLogo: String) {
        val command = ShowDataCommand(telleNix, telleNixLink, telleNixLogo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showData(telleNix, telleNixLink, telleNixLogo) }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * The parameter named it is the error itself; ShowErrorCommand stores it as error.
     */
    override fun showError(it: Throwable) {
        val command = ShowErrorCommand(it)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showError(it) }

        viewCommands.afterApply(command)
    }

    override fun openValidationScreen() {
        val command = OpenValidationScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.openValidationScreen() }

        viewCommands.afterApply(command)
    }

    /**
     * One-off, so coming back to this screen does not reopen the validation screen on replay.
     */
    inner class OpenValidationScreenCommand : ViewCommand<TellenixProductInfoView>("openValidationScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) {
            view.openValidationScreen()
        }
    }

    inner class ShowTellenixLoginCommand : ViewCommand<TellenixProductInfoView>("showTellenixLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) {
            view.showTellenixLogin()
        }
    }

    /**
     * Adding this removes any queued progress or data command, since they share the tag STATE. For
     * example, progress followed by an error leaves only the error to replay.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<TellenixProductInfoView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) {
            view.showError(error)
        }
    }

    /**
     * Shares the STATE tag with progress and error, so the three act as one screen-state slot. How
     * this project strategy treats that tag is defined in its own class.
     */
    inner class ShowDataCommand(val telleNix: TelleNix, val telleNixLink: String, val telleNixLogo: String) : ViewCommand<TellenixProductInfoView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) {
            view.showData(telleNix, telleNixLink, telleNixLogo)
        }
    }

    inner class ShowProgressCommand : ViewCommand<TellenixProductInfoView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) {
            view.showProgress()
        }
    }
}
