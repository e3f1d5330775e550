/*
 * Registers the CatalogSelviVexPresenter in the Koin scope tied to CatalogSelviVexFragment, so
 * each fragment scope gets its own instance built by SelviVexPresenterFactory.
 */
package catalog.selvivex.di

import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment
import org.koin.core.module.Module

object SelviVexModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope<CatalogSelviVexFragment> {
            scoped(definition = SelviVexPresenterFactory)
        }
    }
}
