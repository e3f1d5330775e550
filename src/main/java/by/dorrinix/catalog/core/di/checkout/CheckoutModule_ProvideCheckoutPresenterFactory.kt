/*
 * Creates a CheckoutPresenter from account, payment client and payment cache providers.
 */
package by.dorrinix.catalog.core.di.checkout

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import paymentcache.PaymentCache
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import by.dorrinix.catalog.screen.checkout.CheckoutPresenter
import javax.inject.Provider

/**
 * paymentCentrifugeProvider yields a CentrifugeClient, and creditCardsCacheProvider yields a
 * PaymentCache.
 */
class CheckoutModule_ProvideCheckoutPresenterFactory(
    val module: CheckoutModule,
    val accountModelProvider: Provider<AccountModel>,
    val paymentCentrifugeProvider: Provider<CentrifugeClient>,
    val creditCardsCacheProvider: Provider<PaymentCache>
) : Provider<Any> {

    /**
     * Each call queries all three providers and returns a new presenter typed as Any.
     */
    override fun get(): Any = CheckoutPresenter(
        accountModelProvider.get(),
        paymentCentrifugeProvider.get(),
        creditCardsCacheProvider.get()
    )
}
