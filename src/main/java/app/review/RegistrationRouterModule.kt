/*
 * Registers one app-wide ProductReviewView singleton plus a presenter scoped to each
 * RegistrationRouterActivity.
 */
package app.review

import by.dorrinix.catalog.screen.router.registration.RegistrationRouterActivity
import by.dorrinix.catalog.screen.router.registration.presentation.RegistrationRouterPresenter
import app.view.ProductReviewView
import org.koin.core.module.Module
import org.koin.dsl.module

object RegistrationRouterModule {
    val module: Module = module {

        // ReviewProductDefinition builds an AddReviewPresenter, which Koin creates once and serves
        // under the ProductReviewView type.
        single<ProductReviewView>(definition = ReviewProductDefinition)
        scope<RegistrationRouterActivity> {
            scoped {
                RegistrationRouterPresenter()
            }
        }

    }
}
