/*
 * Builds the main checkout payment presenter. Unlike the cash and cashless factories, it takes the
 * credit card list interactor in place of the flow state interactor. Each get call resolves the
 * four providers once and returns the presenter as Any.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_payment

import by.dorrinix.catalog.core.cache.CreditCardsCache
import by.dorrinix.catalog.core.interactor.GetCreditCardsInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentPresenter
import javax.inject.Provider

/**
 * Dependencies stay behind providers until a presenter is requested.
 */
public class CheckoutPaymentModule_ProvideCheckoutPaymentPresenterFactory(
    public val module: CheckoutPaymentModule,
    public val checkoutSyncModule: Provider<CheckoutSyncModule>,
    public val getCreditCardsInteractor: Provider<GetCreditCardsInteractor>,
    public val schedulerProvider: Provider<SchedulerProviderV2>,
    public val creditCardsCache: Provider<CreditCardsCache>
) : Provider<Any> {
    /**
     * Builds a new presenter per call, with arguments in constructor order.
     */
    public override fun `get`(): Any =
            CheckoutPaymentPresenter(
    checkoutSyncModule.get(), 
            getCreditCardsInteractor.get(), 
            schedulerProvider.get(), 
            creditCardsCache.get()
    )

}
