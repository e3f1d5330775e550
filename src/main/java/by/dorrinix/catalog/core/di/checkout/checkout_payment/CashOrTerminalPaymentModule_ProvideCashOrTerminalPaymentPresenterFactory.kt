/*
 * Builds the cash-or-terminal payment presenter from four providers: sync module, flow state
 * interactor, scheduler and credit card cache. Each get call resolves them once and returns the
 * new presenter as Any, which callers cast.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_payment

import by.dorrinix.catalog.core.cache.CreditCardsCache
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentPresenter
import javax.inject.Provider

/**
 * Dependencies stay behind providers until get is called.
 */
public class CashOrTerminalPaymentModule_ProvideCashOrTerminalPaymentPresenterFactory(
    public val module: CashOrTerminalPaymentModule,
    public val checkoutSyncModule: Provider<CheckoutSyncModule>,
    public val checkoutFlowStateInteractor: Provider<CheckoutFlowStateInteractor>,
    public val schedulerProvider: Provider<SchedulerProviderV2>,
    public val creditCardsCache: Provider<CreditCardsCache>
) : Provider<Any> {
    /**
     * Builds a fresh presenter each time, with arguments in constructor order.
     */
    public override fun `get`(): Any =
            CashOrTerminalPaymentPresenter(
    checkoutSyncModule.get(), 
            checkoutFlowStateInteractor.get(), 
            schedulerProvider.get(), 
            creditCardsCache.get()
    )

}
