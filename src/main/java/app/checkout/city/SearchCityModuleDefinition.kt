/*
 * Registers the city-search presenter as one instance per city-search activity scope, created by
 * the presenter factory object.
 */
package app.checkout.city

import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityPresenter
import org.koin.core.module.Module

object SearchCityModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The presenter is scoped to the activity's Koin scope
        module.scope<SearchCityActivity> {
            // Built lazily on the first lookup within that scope.
            scoped<SearchCityPresenter>(definition = SearchCityPresenterFactory)
        }
    }
}
