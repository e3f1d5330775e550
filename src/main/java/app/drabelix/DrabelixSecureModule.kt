/*
 * Gives each DrabelixSecureActivity scope its own DrabelixSecurePresenter, created with no
 * arguments on first request.
 */
package app.drabelix

import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity
import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecurePresenter
import org.koin.core.module.Module
import org.koin.dsl.module

object DrabelixSecureModule {
    val module: Module = module {

        scope<DrabelixSecureActivity> {
            scoped { DrabelixSecurePresenter() }
        }

    }
}
