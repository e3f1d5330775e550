package app.evlador.di

import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorPresenter
import org.koin.dsl.module

val evlaDorModules = module {
    scope<EvlaDorActivity> {
        // One presenter per EvlaDorActivity scope; Koin resolves its five constructor
        // arguments by type.
        scoped { EvlaDorPresenter(get(), get(), get(), get(), get()) }
    }
}
