package by.dorrinix.catalog.screen.tellenix.search.city

import app.model.city.CityEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand

// Moxy refers to the view state by the "<view>$$State" name.
open class `SearchCityView$$State` : MvpViewState<SearchCityView>(), SearchCityView {

    /**
     * Every method queues its command, returns if no view is attached, otherwise calls each view
     * and then afterApply so the strategy can adjust the queue.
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

    override fun showEmpty2() {
        val command = ShowEmpty2Command()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmpty2()
        }

        viewCommands.afterApply(command)
    }

    override fun showChooseButton() {
        val command = ShowChooseButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showChooseButton()
        }

        viewCommands.afterApply(command)
    }

    override fun showCities(cities: List<CityEntity>) {
        val command = ShowCitiesCommand(cities)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCities(cities)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Every command here carries the "STATE" tag, so only the latest of them is replayed.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<SearchCityView>("STATE", ReplaceSameTagStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showError(error)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SearchCityView>("STATE", ReplaceSameTagStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showProgress()
        }
    }

    inner class ShowEmptyCommand : ViewCommand<SearchCityView>("STATE", ReplaceSameTagStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showEmpty()
        }
    }

    inner class ShowEmpty2Command : ViewCommand<SearchCityView>("STATE", ReplaceSameTagStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showEmpty2()
        }
    }

    inner class ShowChooseButtonCommand : ViewCommand<SearchCityView>("STATE", ReplaceSameTagStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showChooseButton()
        }
    }

    inner class ShowCitiesCommand(val cities: List<CityEntity>) : ViewCommand<SearchCityView>("STATE", ReplaceSameTagStrategy::class.java) {
        override fun apply(view: SearchCityView) {
            view.showCities(cities)
        }
    }
}
