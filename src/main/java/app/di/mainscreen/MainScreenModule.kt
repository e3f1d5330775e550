package app.di.mainscreen

import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.main.MainScreenPresenter
import org.koin.dsl.module

val mainScreenModule = module {
    scope<MainScreenActivity> {
        // One presenter per MainScreenActivity scope; each get() resolves a constructor argument
        // by type.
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
}
