/*
 * Koin module that ties the street search presenter to its activity's scope.
 */
package catalog.search.di

import by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity
import by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetPresenter

object SearchStreetModule {

    val module = org.koin.dsl.module {
        scope<SearchStreetActivity> {
            // Gives one presenter per SearchStreetActivity scope, built on first request.
            scoped<SearchStreetPresenter>(definition = SearchStreetPresenterFactory)
        }
    }
}
