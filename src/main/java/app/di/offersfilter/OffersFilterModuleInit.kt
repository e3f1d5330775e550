/*
 * Declares the offers filter presenters inside Koin scopes tied to their screens, so each fragment
 * or activity scope gets its own presenter that lives as long as that scope does.
 */
package app.di.offersfilter

import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment
import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterPresenter
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterPresenter
import org.koin.dsl.ModuleDeclaration

val OffersFilterModuleInit: ModuleDeclaration = {
    scope<OffersFilterFragment> {
        // Built by OffersFilterPresenterFactory, which reads PrinoNiaModel from this scope.
        scoped<OffersFilterPresenter>(definition = OffersFilterPresenterFactory)
    }
    scope<MainOffersFilterActivity> {
        // The screen's own presenter, on the same PrinoNiaModel as its pages.
        scoped { MainOffersFilterPresenter(get(), get()) }
    }
}
