/*
 * Builds the Raldavia payment presenter from six providers. The first four are the same, in the
 * same order, as the cashless factory, followed by remote config and the card adding interactor.
 * Each get call resolves every provider once and returns the presenter as Any, which callers must
 * cast.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_payment

import by.dorrinix.catalog.core.cache.CreditCardsCache
import by.dorrinix.catalog.core.firebase.RemoteConfig
import by.dorrinix.catalog.core.interactor.AddCreditCardInteractor
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentPresenter
import javax.inject.Provider

/**
 * Dependencies stay behind providers until get runs.
 */
public class RaldaviaPaymentModule_ProvideRaldaviaPaymentPresenterFactory(
    public val module: RaldaviaPaymentModule,
    public val checkoutSyncModule: Provider<CheckoutSyncModule>,
    public val checkoutFlowStateInteractor: Provider<CheckoutFlowStateInteractor>,
    public val schedulerProvider: Provider<SchedulerProviderV2>,
    public val creditCardsCache: Provider<CreditCardsCache>,
    public val remoteConfig: Provider<RemoteConfig>,
    public val addCreditCardInteractor: Provider<AddCreditCardInteractor>
) : Provider<Any> {
    /**
     * Builds a new presenter per call. The argument order must match RaldaviaPaymentPresenter's
     * constructor.
     */
    public override fun `get`(): Any =
            RaldaviaPaymentPresenter(
    checkoutSyncModule.get(), 
            checkoutFlowStateInteractor.get(), 
            schedulerProvider.get(), 
            creditCardsCache.get(), 
            remoteConfig.get(), 
            addCreditCardInteractor.get()
    )

}
