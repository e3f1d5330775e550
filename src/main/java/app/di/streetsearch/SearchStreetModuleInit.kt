/*
 * Binds one street search presenter to each SearchStreetActivity scope, built by
 * SearchStreetPresenterFactory.
 */
package app.di.streetsearch

import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetPresenter
import org.koin.dsl.ModuleDeclaration

val SearchStreetModuleInit: ModuleDeclaration = {
    scope<SearchStreetActivity> {
        scoped<SearchStreetPresenter>(definition = SearchStreetPresenterFactory)
    }
}
