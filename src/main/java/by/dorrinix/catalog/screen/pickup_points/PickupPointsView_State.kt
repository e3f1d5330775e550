/*
 * Records presenter calls as Moxy commands and forwards them to each attached view. All three
 * commands share the tag "STATE" under AddToEndSingleTagStrategy, so the queue holds only the
 * latest of progress, error or data, and that one is replayed to a view that attaches later.
 */
package by.dorrinix.catalog.screen.pickup_points

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class PickupPointsView_State : MvpViewState<PickupPointsView>(), PickupPointsView {

    /**
     * Implement interface [PickupPointsView]
     */

    override fun showProgress() {
        val command = ShowProgressCommand()
        // Queues the command before any view check, replacing whichever "STATE" command was queued
        // before.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and is applied on attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        // The error is kept in the command so that a reattached view sees it again.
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

    override fun showData() {
        val command = ShowDataCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showData()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Commands
     */

    inner class ShowProgressCommand : ViewCommand<PickupPointsView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PickupPointsView) {
            view.showProgress()
        }
    }

    /**
     * Carries the Throwable so it can be applied again later.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<PickupPointsView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PickupPointsView) {
            view.showError(error)
        }
    }

    inner class ShowDataCommand : ViewCommand<PickupPointsView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PickupPointsView) {
            view.showData()
        }
    }
}
