/*
 * Records each call to the street-search view as a Moxy command and forwards it to every attached
 * view, so a view that attaches later has the latest state replayed. Each of the six methods
 * builds its command and passes it to viewCommands.beforeApply. It returns if no view is attached;
 * otherwise it calls the view method on each view before afterApply. All six commands use
 * AddToEndSingleByTagStateStrategy with the shared tag "STATE", matching the annotations
 * SearchStreetView declares for its own methods.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import by.dorrinix.catalog.core.mapping.entity.street.StreetEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand

// Moxy refers to the view state by the "<view>$$State" name.
open class `SearchStreetView$$State` : MvpViewState<SearchStreetView>(), SearchStreetView {

    override fun showChoseButton() {
        val command = ShowChoseButtonCommand()
        // beforeApply comes before the view check, so the command is stored for replay even with
        // no view attached.
        viewCommands.beforeApply(command)

        // Without an attached view, afterApply is skipped.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showChoseButton()
        }

        viewCommands.afterApply(command)
    }

    override fun showType() {
        val command = ShowTypeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showType()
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

    override fun showError(error: Throwable?) {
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

    /**
     * streets may be null; it is stored and forwarded unchanged, so views receive null as is, both
     * now and on replay.
     */
    override fun showStreets(streets: List<StreetEntity>?) {
        val command = ShowDataCommand(streets)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showStreets(streets)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowEmptyCommand : ViewCommand<SearchStreetView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchStreetView) {
            view.showEmpty()
        }
    }

    /**
     * error may be null and is forwarded as given, both now and on replay.
     */
    inner class ShowErrorCommand(val error: Throwable?) : ViewCommand<SearchStreetView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchStreetView) {
            view.showError(error)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SearchStreetView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchStreetView) {
            view.showProgress()
        }
    }

    inner class ShowDataCommand(val streets: List<StreetEntity>?) : ViewCommand<SearchStreetView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchStreetView) {
            view.showStreets(streets)
        }
    }

    /**
     * Shares the "STATE" tag with every other command in this class.
     */
    inner class ShowTypeCommand : ViewCommand<SearchStreetView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchStreetView) {
            view.showType()
        }
    }

    inner class ShowChoseButtonCommand : ViewCommand<SearchStreetView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchStreetView) {
            view.showChoseButton()
        }
    }

}
