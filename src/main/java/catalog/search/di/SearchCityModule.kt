/*
 * Koin module that ties the city search presenter to its activity's scope.
 */
package catalog.search.di

import by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity
import by.dorrinix.catalog.screen.tellenix.search.city.SearchCityPresenter

object SearchCityModule {

    val module = org.koin.dsl.module {
        scope<SearchCityActivity> {
            // Gives one presenter per SearchCityActivity scope, built on first request.
            scoped<SearchCityPresenter>(definition = SearchCityPresenterFactory)
        }
    }
}
