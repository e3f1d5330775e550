package app.tellenix

import org.koin.dsl.module

object TellenixModules {

    val TellenixModule = module {

        scope<by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment> {
            // One presenter per fragment scope. It is released when that scope closes.
            scoped { by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiPresenter(get(), get(), get(), get()) }
        }
    }
}
