/*
 * Koin module that ties the country search presenter to its activity's scope.
 */
package catalog.search.di

import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity
import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryPresenter

object SearchCountryModule {

    val module = org.koin.dsl.module {
        scope<SearchCountryActivity> {
            // Gives one presenter per SearchCountryActivity scope, built on first request.
            scoped<SearchCountryPresenter>(definition = SearchCountryPresenterFactory)
        }
    }
}
