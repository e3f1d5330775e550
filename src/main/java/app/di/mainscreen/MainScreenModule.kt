/*
 * Binds MainScreenPresenter inside two Koin activity scopes; each scope instance keeps one
 * presenter for its lifetime, built from six container-resolved dependencies.
 */
package app.di.mainscreen

import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.main.MainScreenPresenter
import by.dorrinix.catalog.screen.main_draft.DraftMainScreenActivity
import org.koin.dsl.module

val mainScreenModule = module {
    scope<MainScreenActivity> {
        scoped {
            MainScreenPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
    // The draft home screen is the home screen under its own scope's name.
    scope<DraftMainScreenActivity> {
        // Separate scoped definition, so the draft screen's scope holds its own presenter rather
        // than the main screen's.
        scoped { MainScreenPresenter(get(), get(), get(), get(), get(), get()) }
    }
}
