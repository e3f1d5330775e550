/*
 * Stands in for the main offers filter view, turning each view call into a Moxy command. Each call
 * first hands its command to viewCommands.beforeApply, which applies the command's strategy to the
 * queue. It then runs the call on every attached view and ends with afterApply. If no view is
 * attached, the command's fate depends on its strategy. Commands with AddToEndSingle or
 * OneExecution are kept and replayed on attach. SkipStrategy ones are lost. The toolbar progress,
 * count and screen-opening calls share this one queue, so their order on replay follows the order
 * they were queued in.
 */
package by.dorrinix.catalog.screen.filter_offers.main

import by.dorrinix.catalog.core.backend.entity.offer.OffersState

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `MainOffersFilterView$$State` : MvpViewState<MainOffersFilterView>(), MainOffersFilterView {
    override fun showToolbarProgress() {
        val command = ShowLoadingProgressCountOfOffersCommand()
        // Show and hide progress carry different tags, so both can sit in the queue. Suppose show,
        // then hide, then show are called. The first show is removed when the second arrives,
        // leaving hide then show, so a replay ends with the progress visible.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply. That is harmless, because the queue was already updated
        // in beforeApply and the command waits there for the next view.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showToolbarProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun openFilterScreen() {
        val command = ShowFiltersCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openFilterScreen()
        }
        viewCommands.afterApply(command)
    }

    override fun returnFacetsState(state: OffersState) {
        // With SkipStrategy this call is never queued. If no view is attached when the filters are
        // returned, nothing delivers them later.
        val command = CloseScreenAndAcceptFiltersCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.returnFacetsState(state)
        }
        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        // Closing is also SkipStrategy: a view that attaches afterwards is not told to close.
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

    override fun showOffersCount(count: Int) {
        val command = ShowCountOfOffersCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showOffersCount(count)
        }
        viewCommands.afterApply(command)
    }

    override fun hideToolbarProgress() {
        val command = HideLoadingProgressCountOfOffersCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideToolbarProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun openOrderScreen() {
        // OneExecutionStateStrategy keeps this command queued only until it has run once. So the
        // order screen opens a single time, not again on each reattach.
        val command = StartOrderFilterFragmentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openOrderScreen()
        }
        viewCommands.afterApply(command)
    }

    inner class StartOrderFilterFragmentCommand : ViewCommand<MainOffersFilterView>("openOrderScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainOffersFilterView) {
            view.openOrderScreen()
        }
    }

    inner class CloseScreenCommand : ViewCommand<MainOffersFilterView>("closeScreen", SkipStrategy::class.java) {
        override fun apply(view: MainOffersFilterView) {
            view.closeScreen()
        }
    }

    inner class CloseScreenAndAcceptFiltersCommand(val state: OffersState) : ViewCommand<MainOffersFilterView>("returnFacetsState", SkipStrategy::class.java) {
        override fun apply(view: MainOffersFilterView) {
            view.returnFacetsState(state)
        }
    }

    inner class HideLoadingProgressCountOfOffersCommand : ViewCommand<MainOffersFilterView>("hideToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainOffersFilterView) {
            view.hideToolbarProgress()
        }
    }

    inner class ShowLoadingProgressCountOfOffersCommand : ViewCommand<MainOffersFilterView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainOffersFilterView) {
            view.showToolbarProgress()
        }
    }

    inner class ShowFiltersCommand : ViewCommand<MainOffersFilterView>("openFilterScreen", SkipStrategy::class.java) {
        override fun apply(view: MainOffersFilterView) {
            view.openFilterScreen()
        }
    }

    /**
     * Holds the count so a replay shows the latest number; a newer call replaces the older queued
     * count.
     */
    inner class ShowCountOfOffersCommand(val count: Int) : ViewCommand<MainOffersFilterView>("showOffersCount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainOffersFilterView) {
            view.showOffersCount(count)
        }
    }
}
