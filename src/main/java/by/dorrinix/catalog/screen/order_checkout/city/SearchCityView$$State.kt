/*
 * Records each SearchCityView call as a Moxy view command and forwards it to every attached view.
 * Each method builds a command and passes it to viewCommands.beforeApply so the queue can store it
 * under its strategy. It returns early when no view is attached; otherwise it calls the same
 * method on each view and then calls afterApply. Commands stored this way are replayed to views
 * that attach later, so a recreated screen gets its last state back.
 */
package by.dorrinix.catalog.screen.order_checkout.city

import by.dorrinix.catalog.core.mapping.entity.town.TownEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy

open class `SearchCityView$$State` : MvpViewState<SearchCityView>(), SearchCityView {
    override fun showType() {
        val command = ShowTypeCommand()
        // This must come before the view check, because a command issued while no view is attached
        // is kept only because beforeApply has already run.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showType()
        }

        // Reached only when at least one view is attached and has received the call.
        viewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so a batch appended while no view is attached is dropped and never
     * replayed.
     */
    override fun appendData(data: List<TownEntity>) {
        val command = AppendDataCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.appendData(data)
        }

        viewCommands.afterApply(command)
    }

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

    override fun addProgressToList() {
        val command = AddProgressToListCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.addProgressToList()
        }

        viewCommands.afterApply(command)
    }

    override fun addErrorToList(error: Throwable) {
        val command = AddErrorToListCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.addErrorToList(error)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmpty()
        }

        viewCommands.afterApply(command)
    }

    override fun showData(data: List<TownEntity>) {
        val command = ShowDataCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showData(data)
        }

        viewCommands.afterApply(command)
    }

    /**
     * ShowType, ShowProgress, ShowError, ShowEmpty and ShowData all pass the tag STATE with the
     * same strategy class, so they share one tag for the strategy to group by.
     */
    inner class ShowTypeCommand : ViewCommand<SearchCityView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showType()
        }
    }

    /**
     * Tagged appendData with SkipStrategy, so this command is not stored for replay, unlike the
     * tagged state commands.
     */
    inner class AppendDataCommand(val data: List<TownEntity>) : ViewCommand<SearchCityView>("appendData", SkipStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.appendData(data)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SearchCityView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showProgress()
        }
    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<SearchCityView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showError(error)
        }
    }

    /**
     * Progress and error items at the end of the list share the tag FOOTER_STATE, which is
     * separate from STATE, so footer commands never share a tag with the main screen state.
     */
    inner class AddProgressToListCommand : ViewCommand<SearchCityView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.addProgressToList()
        }
    }

    inner class AddErrorToListCommand(val error: Throwable) : ViewCommand<SearchCityView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.addErrorToList(error)
        }
    }

    inner class ShowEmptyCommand : ViewCommand<SearchCityView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showEmpty()
        }
    }

    /**
     * Carries the list passed to showData. Because it is stored under a strategy rather than
     * skipped, it can be replayed to a view that attaches later.
     */
    inner class ShowDataCommand(val data: List<TownEntity>) : ViewCommand<SearchCityView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showData(data)
        }
    }
}
