/*
 * Builds the cashless payment presenter from the same four providers, in the same order, as the
 * cash-or-terminal factory. Each get call resolves them once and returns the new presenter as Any.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_payment

import by.dorrinix.catalog.core.cache.CreditCardsCache
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentPresenter
import javax.inject.Provider

/**
 * Dependencies stay unresolved until get runs.
 */
public class CashlessPaymentModule_ProvideCashlessPaymentPresenterFactory(
    public val module: CashlessPaymentModule,
    public val checkoutSyncModule: Provider<CheckoutSyncModule>,
    public val checkoutFlowStateInteractor: Provider<CheckoutFlowStateInteractor>,
    public val schedulerProvider: Provider<SchedulerProviderV2>,
    public val creditCardsCache: Provider<CreditCardsCache>
) : Provider<Any> {
    /**
     * Builds a new presenter on every call. The argument order must match
     * CashlessPaymentPresenter's constructor.
     */
    public override fun `get`(): Any =
            CashlessPaymentPresenter(
    checkoutSyncModule.get(), 
            checkoutFlowStateInteractor.get(), 
            schedulerProvider.get(), 
            creditCardsCache.get()
    )

}
