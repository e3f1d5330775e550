/*
 * Defines the view contract for country search. By default commands are skipped for detached
 * views, while showCountries is stored under the "STATE" tag so its latest call replaces earlier
 * same-tag commands and is replayed on reattach.
 */
package by.dorrinix.catalog.screen.tellenix.search.country

import app.country.CountryEntity
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import search.SearchView2

@StateStrategyType(value = SkipStrategy::class)
interface SearchCountryView : SearchView2 {
    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showCountries(
        mainCountries: List<CountryEntity>,
        secondCountries: List<CountryEntity>,
    )
}
