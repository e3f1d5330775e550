package by.dorrinix.catalog.screen.tellenix.search.city

import app.model.city.CityEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.mvp.CommandViewState

// Moxy refers to the view state by the "<view>$$State" name.
// Every command here carries the "STATE" tag, so only the latest of them is replayed.
open class `SearchCityView$$State` : CommandViewState<SearchCityView>(), SearchCityView {

    override fun showError(error: Throwable) = send("STATE", ReplaceSameTagStrategy::class.java) { it.showError(error) }

    override fun showProgress() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showProgress() }

    override fun showEmpty() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showEmpty() }

    override fun showEmpty2() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showEmpty2() }

    override fun showChooseButton() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showChooseButton() }

    override fun showCities(cities: List<CityEntity>) = send("STATE", ReplaceSameTagStrategy::class.java) { it.showCities(cities) }
}
