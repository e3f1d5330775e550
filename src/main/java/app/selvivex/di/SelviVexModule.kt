package app.selvivex.di

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexPresenter
import org.koin.dsl.module

val SelviVexModule = module {
    scope<SelviVexFragment> {
        scoped {
            // One presenter per SelviVexFragment scope. GarroNiaModel is constructed
            // here, so each fragment scope gets its own filter state.
            SelviVexPresenter(
                get<EvlaDorModel>(),
                GarroNiaModel(),
                get<AccountModel>(),
                get<SchedulerProvider>()
            )
        }
    }
}
