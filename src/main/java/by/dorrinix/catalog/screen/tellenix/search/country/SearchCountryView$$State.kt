/*
 * Records each call to the country-search view as a Moxy command and forwards it to every attached
 * view, so a view that attaches later has the latest screen state replayed. Each method builds its
 * command and passes it to viewCommands.beforeApply. It returns if no view is attached; otherwise
 * it calls the view method on each view and then afterApply. All four commands share the tag
 * "STATE". Progress, error and empty use AddToEndSingleByTagStateStrategy, while the data command
 * uses Moxy's AddToEndSingleTagStrategy.
 */
package by.dorrinix.catalog.screen.tellenix.search.country

import by.dorrinix.catalog.core.mapping.entity.country.CountryEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

// Moxy refers to the view state by the "<view>$$State" name.
open class `SearchCountryView$$State` : MvpViewState<SearchCountryView>(), SearchCountryView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs before the view check, so the command is kept for replay even when no
        // view is attached yet.
        viewCommands.beforeApply(command)

        // With no attached view the method returns here and afterApply is not called.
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
     * The command keeps references to both lists as passed, so a view attaching later is shown
     * these same lists.
     */
    override fun showCountries(primaryCountries: List<CountryEntity>, secondaryCountries: List<CountryEntity>) {
        val command = ShowDataCommand(primaryCountries, secondaryCountries)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCountries(primaryCountries, secondaryCountries)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowEmptyCommand : ViewCommand<SearchCountryView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCountryView) {
            view.showEmpty()
        }
    }

    inner class ShowErrorCommand(val error: Throwable?) : ViewCommand<SearchCountryView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCountryView) {
            view.showError(error)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SearchCountryView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchCountryView) {
            view.showProgress()
        }
    }

    /**
     * Under AddToEndSingleTagStrategy, adding this command removes earlier queued commands tagged
     * "STATE" and puts this one last.
     */
    inner class ShowDataCommand(val primaryCountries: List<CountryEntity>, val secondaryCountries: List<CountryEntity>) : ViewCommand<SearchCountryView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: SearchCountryView) {
            view.showCountries(primaryCountries, secondaryCountries)
        }
    }

}
