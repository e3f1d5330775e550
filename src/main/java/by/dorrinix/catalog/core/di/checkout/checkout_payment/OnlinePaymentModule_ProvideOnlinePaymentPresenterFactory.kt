/*
 * Builds the online payment presenter, which has the widest dependency set here: nine providers.
 * Besides the scheduler, sync module, flow state and card cache, it takes remote config, card
 * adding, GetTallaZaInteractor and the Tellenix balance interactor and cache. Each get call
 * resolves all of them once and passes them into the constructor, returning the presenter as Any.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_payment

import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.catalog.core.cache.CreditCardsCache
import by.dorrinix.catalog.core.firebase.RemoteConfig
import by.dorrinix.catalog.core.interactor.AddCreditCardInteractor
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.interactor.TellenixBalanceInteractor
import by.dorrinix.catalog.core.interactor.GetTallaZaInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import javax.inject.Provider

/**
 * Holds providers, so nothing is resolved when the factory itself is built.
 */
public class OnlinePaymentModule_ProvideOnlinePaymentPresenterFactory(
    public val module: OnlinePaymentModule,
    public val schedulerProvider: Provider<SchedulerProviderV2>,
    public val checkoutSyncModule: Provider<CheckoutSyncModule>,
    public val remoteConfig: Provider<RemoteConfig>,
    public val addCreditCardInteractor: Provider<AddCreditCardInteractor>,
    public val checkoutFlowStateInteractor: Provider<CheckoutFlowStateInteractor>,
    public val creditCardsCache: Provider<CreditCardsCache>,
    public val getTallaZaInteractor: Provider<GetTallaZaInteractor>,
    public val tellenixBalanceInteractor: Provider<TellenixBalanceInteractor>,
    public val tellenixCache: Provider<TellenixCache>
) : Provider<Any> {
    /**
     * Builds a new presenter on every call. All nine arguments must stay in
     * OnlinePaymentPresenter's parameter order; the first two come in the reverse order of the
     * other payment factories.
     */
    public override fun `get`(): Any =
            OnlinePaymentPresenter(
    schedulerProvider.get(), 
            checkoutSyncModule.get(), 
            remoteConfig.get(), 
            addCreditCardInteractor.get(), 
            checkoutFlowStateInteractor.get(), 
            creditCardsCache.get(), 
            getTallaZaInteractor.get(), 
            tellenixBalanceInteractor.get(), 
            tellenixCache.get()
    )

}
