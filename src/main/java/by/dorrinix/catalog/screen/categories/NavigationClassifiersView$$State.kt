/*
 * Keeps the navigation screen's views in sync through a Moxy command queue. Progress, loaded
 * navigation data and error are all queued under the single "STATE" tag. A view attached later
 * therefore gets replayed only the latest of the three.
 */
package by.dorrinix.catalog.screen.categories

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class `NavigationClassifiersView$$State` :
    MvpViewState<NavigationClassifiersView>(),
    NavigationClassifiersView {

    /**
     * AddToEndSingleTagStrategy removes every queued command with the same tag. Example: after
     * showProgress() then showNavigation(r), the queue holds only ShowDataCommand(r).
     */
    inner class ShowProgressCommand :
        ViewCommand<NavigationClassifiersView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: NavigationClassifiersView) {
            view.showProgress()
        }
    }

    inner class ShowDataCommand(val response: NavigationResponse) :
        ViewCommand<NavigationClassifiersView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: NavigationClassifiersView) {
            view.showNavigation(response)
        }
    }

    inner class ShowErrorCommand(val error: Throwable) :
        ViewCommand<NavigationClassifiersView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: NavigationClassifiersView) {
            view.showError(error)
        }
    }

    /**
     * The command is queued before the view check, so it survives when no view is attached, and
     * afterApply runs only after every view has been called.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showNavigation(response: NavigationResponse) {
        val command = ShowDataCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showNavigation(response)
        }

        viewCommands.afterApply(command)
    }

    /**
     * An error replaces any queued progress or data command, so a re-attached view shows only the
     * error.
     */
    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }
}
