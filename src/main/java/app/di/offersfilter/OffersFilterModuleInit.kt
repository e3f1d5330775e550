package app.di.offersfilter

import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment
import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterPresenter
import org.koin.dsl.ModuleDeclaration

val OffersFilterModuleInit: ModuleDeclaration = {
    scope<OffersFilterFragment> {
        // One presenter per OffersFilterFragment scope; each new scope builds its own.
        scoped<OffersFilterPresenter>(definition = OffersFilterPresenterFactory)
    }
}
