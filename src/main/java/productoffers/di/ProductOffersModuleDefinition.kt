/*
 * Registers the ProductOffersPresenter in the Koin scope tied to ProductOffersFragment, so each
 * fragment scope gets its own instance built by ProductOffersPresenterFactory.
 */
package productoffers.di

import by.dorrinix.catalog.screen.product_offers.ProductOffersFragment
import org.koin.core.module.Module

object ProductOffersModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope<ProductOffersFragment> {
            scoped(definition = ProductOffersPresenterFactory)
        }
    }
}
