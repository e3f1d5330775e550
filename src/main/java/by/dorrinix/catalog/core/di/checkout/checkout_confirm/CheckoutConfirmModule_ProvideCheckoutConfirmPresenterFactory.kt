/*
 * Builds the checkout confirm presenter on demand. Each call to get reads one value from each of
 * eight dependency providers and passes them straight into the presenter constructor. The result
 * is typed as Any, so the caller of get must cast it to CheckoutConfirmPresenter.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_confirm

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.interactor.CreateOrderInteractor
import by.dorrinix.catalog.core.interactor.GetCreditCardsInteractor
import by.dorrinix.catalog.core.mapping.OrdersMapping
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_address.CheckoutAddressInteractor
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmPresenter
import javax.inject.Provider

/**
 * Holds providers rather than ready values, so no dependency is resolved until get runs.
 */
public class CheckoutConfirmModule_ProvideCheckoutConfirmPresenterFactory(
    public val module: CheckoutConfirmModule,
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
     * Builds a new presenter on every call. The providers are read in the order of
     * CheckoutConfirmPresenter's parameters, and any change to that constructor must be mirrored
     * here.
     */
    public override fun `get`(): Any =
            CheckoutConfirmPresenter(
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
