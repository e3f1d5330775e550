package app.garronia.di

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaPresenter
import org.koin.dsl.module

val GarroNiaModule = module {
    scope<GarroNiaActivity> {
        scoped {
            // One presenter per GarroNiaActivity scope, owning a fresh
            // GarroNiaModel rather than a Koin-resolved one, so filter state is per
            // screen.
            GarroNiaPresenter(
                get<EvlaDorModel>(),
                GarroNiaModel(),
                get<AccountModel>(),
                get<SchedulerProvider>()
            )
        }
    }
}
