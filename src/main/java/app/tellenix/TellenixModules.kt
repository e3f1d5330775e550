/*
 * Declares Koin definitions for Tellenix screens: two presenters live in their fragments' scopes,
 * while the 3-D Secure page presenter is a module-level factory built anew on each request.
 */
package app.tellenix

import org.koin.dsl.module

object TellenixModules {

    val TellenixModule = module {

        scope<by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment> {
            // There is one instance per fragment scope, and it is released when that scope closes.
            scoped { by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiPresenter(get(), get(), get(), get()) }
        }

        scope<by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment> {
            scoped { by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromotePresenter() }
        }

        // The card's 3-D Secure page, which asks the root for its presenter.
        factory { by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewPresenter(get(), get()) }
    }
}
