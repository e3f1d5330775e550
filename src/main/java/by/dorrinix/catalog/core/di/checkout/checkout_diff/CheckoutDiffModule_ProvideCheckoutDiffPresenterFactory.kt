/*
 * Builds the checkout diff presenter on demand from the same eight providers, taken in the same
 * order, as the confirm factory. Each get call resolves every provider once and passes the values
 * into the presenter constructor. The Any return type means callers must cast the result to
 * CheckoutDiffPresenter.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_diff

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.interactor.CreateOrderInteractor
import by.dorrinix.catalog.core.interactor.GetCreditCardsInteractor
import by.dorrinix.catalog.core.mapping.OrdersMapping
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_address.CheckoutAddressInteractor
import by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffPresenter
import javax.inject.Provider

/**
 * Keeps each dependency behind a Provider, so resolution is deferred until a presenter is actually
 * requested.
 */
public class CheckoutDiffModule_ProvideCheckoutDiffPresenterFactory(
    public val module: CheckoutDiffModule,
    public val schedulerProvider: Provider<SchedulerProviderV2>,
    public val checkoutFlowStateInteractor: Provider<CheckoutFlowStateInteractor>,
    public val checkoutAddressInteractor: Provider<CheckoutAddressInteractor>,
    public val createOrderInteractor: Provider<CreateOrderInteractor>,
    public val checkoutSyncModule: Provider<CheckoutSyncModule>,
    public val ordersMapping: Provider<OrdersMapping>,
    public val accountModel: Provider<AccountModel>,
    public val getCreditCardsInteractor: Provider<GetCreditCardsInteractor>
) : Provider<Any> {
    /**
     * Builds a new presenter per call. The argument order must follow CheckoutDiffPresenter's
     * constructor, and it matches the confirm factory one for one.
     */
    public override fun `get`(): Any =
            CheckoutDiffPresenter(
    schedulerProvider.get(), 
            checkoutFlowStateInteractor.get(), 
            checkoutAddressInteractor.get(), 
            createOrderInteractor.get(), 
            checkoutSyncModule.get(), 
            ordersMapping.get(), 
            accountModel.get(), 
            getCreditCardsInteractor.get()
    )

}
