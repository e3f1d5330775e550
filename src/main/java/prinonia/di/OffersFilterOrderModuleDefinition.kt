/*
 * Registers the offers filter order presenter in a Koin scope keyed to its fragment type. The
 * factory creates one instance per scope on first request and reuses it until the scope closes.
 */
package prinonia.di

import by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment
import by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderPresenter
import org.koin.core.module.Module

object OffersFilterOrderModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // One presenter per fragment scope.
        module.scope<OffersFilterOrderFragment> {
            scoped<OffersFilterOrderPresenter>(definition = OffersFilterOrderPresenterFactory)
        }
    }
}
