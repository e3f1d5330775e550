/*
 * Declares a Koin module whose definitions live only inside a TellenixUserBornFragment scope, so
 * each fragment scope gets its own presenter and sign interactor, each built with arguments
 * resolved by get().
 */
package app.beltatia

import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment
import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornPresenter
import by.dorrinix.catalog.core.interactor.TellenixSignInteractor
import org.koin.core.module.Module
import org.koin.dsl.module

object TellenixUserBornModule {
    val module: Module = module {
        scope<TellenixUserBornFragment> {
            scoped { TellenixUserBornPresenter(get(), get(), get()) }
            // The sign step's interactor, which the presenter takes; nothing else defines it.
            scoped { TellenixSignInteractor(get(), get(), get(), get()) }
        }
    }

}
