/*
 * Registers with Koin one PririVexPresenter per PririVexActivity scope, built from six
 * dependencies resolved from the container. The activity's scope must exist before the presenter
 * is requested, and each get throws if its type has no definition.
 */
package app.pririvex.di

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartAccountHolder
import by.dorrinix.catalog.core.interactor.TellenixInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.PaygateDependencies
import by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity
import by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexPresenter
import org.koin.dsl.module

val PririVexModule = module {
    // Binding the definition to the activity type ties the presenter's lifetime to that activity's
    // scope.
    scope<PririVexActivity> {
        scoped {
            // One presenter per PririVexActivity scope. Arguments are positional, so their
            // order must match the PririVexPresenter constructor.
            PririVexPresenter(
                get<CreditCardsInteractor>(),
                get<CartAccountHolder>(),
                get<PaygateDependencies>(),
                get<TellenixInteractor>(),
                get<SchedulerProvider>(),
                get<AccountModel>()
            )
        }
    }
}
