/*
 * Builds a GuestCheckoutConfirmPresenter on demand from six injected providers. The constructor
 * only stores the providers. Each get() call pulls one value from each provider and passes them to
 * the presenter constructor in a fixed order, so every call yields a new presenter.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_confirm

import by.dorrinix.catalog.core.interactor.CreateOrderInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutFlowStateInteractor
import by.dorrinix.catalog.core.mapping.OrdersMapping
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_sync.CheckoutGuestSyncModule

import javax.inject.Provider

class GuestCheckoutConfirmModule_ProvideGuestCheckoutConfirmPresenterFactory
constructor(
    val module: GuestCheckoutConfirmModule,
    val schedulerProvider: Provider<SchedulerProviderV2>,
    val checkoutFlowStateInteractor: Provider<GuestCheckoutFlowStateInteractor>,
    val createOrderInteractor: Provider<CreateOrderInteractor>,
    val checkoutGuestSyncModule: Provider<CheckoutGuestSyncModule>,
    val ordersMapping: Provider<OrdersMapping>,
    val cartStorage: Provider<CartStorage>
) :
        Provider<GuestCheckoutConfirmPresenter> {

    // Kotlin evaluates the arguments left to right, so the scheduler provider is queried first and
    // cart storage last. If a provider throws, construction stops before the later providers are
    // asked.
    override fun get(): GuestCheckoutConfirmPresenter {
        return GuestCheckoutConfirmPresenter(
                schedulerProvider.get(),
                checkoutFlowStateInteractor.get(),
                createOrderInteractor.get(),
                checkoutGuestSyncModule.get(),
                ordersMapping.get(),
                cartStorage.get()
        )
    }
}
