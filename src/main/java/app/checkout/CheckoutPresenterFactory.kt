/*
 * Builds a CheckoutPresenter from the account model, Centrifuge client and payment cache found in
 * the given Koin scope.
 */
package app.checkout

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import by.dorrinix.catalog.screen.checkout.CheckoutPresenter
import paymentcache.PaymentCache
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each call resolves all three dependencies from the scope passed in.
 */
val checkoutPresenterFactory: Function2<Scope, ParametersHolder, CheckoutPresenter> = { it, definition ->
    CheckoutPresenter(
        it.get<AccountModel>(),
        it.get<CentrifugeClient>(),
        it.get<PaymentCache>()
    )
}
