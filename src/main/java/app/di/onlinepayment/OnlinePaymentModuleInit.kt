/*
 * Registers the online payment presenter in the payment fragment's scope, plus unscoped
 * definitions for the co-brand card interactors and the timeout sheet's view model. Each factory
 * entry builds a new interactor on every request.
 */
package app.di.onlinepayment

import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import by.dorrinix.catalog.core.interactor.GetTallaZaInteractor
import by.dorrinix.catalog.core.interactor.TellenixBalanceInteractor
import by.dorrinix.catalog.core.mapping.TellenixMapping
import by.dorrinix.payment.feature.payment_timeout.PaymentTimeoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

val OnlinePaymentModuleInit: ModuleDeclaration = {
    scope<OnlinePaymentFragment> {
        // One presenter per fragment scope, reused for every lookup in that scope until the scope
        // closes.
        scoped<OnlinePaymentPresenter>(definition = OnlinePaymentPresenterFactory)
    }
    // The co-brand card and its balance, which the presenter reads beside the saved cards.
    factory { GetTallaZaInteractor(get(), get()) }
    factory { TellenixBalanceInteractor(get(), get(), TellenixMapping()) }
    // The gateway's timeout sheet.
    viewModel { PaymentTimeoutViewModel() }
}
