/*
 * Despite its class name, get() returns a GuestCheckoutDiffPresenter. It builds the presenter from
 * the same six dependency types the confirm factory uses, and builds a new one on every call.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_diff

import by.dorrinix.catalog.core.interactor.CreateOrderInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutFlowStateInteractor
import by.dorrinix.catalog.core.mapping.OrdersMapping
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_sync.CheckoutGuestSyncModule

import javax.inject.Provider

class GuestCheckoutDiffModule_ProvideGuestCheckoutConfirmPresenterFactory
/**
 * The parameter order differs from the confirm factory because the create-order interactor comes
 * last here. Callers that pass arguments by position must follow this list.
 */
constructor(
    val module: GuestCheckoutDiffModule,
    val schedulerProvider: Provider<SchedulerProviderV2>,
    val checkoutFlowStateInteractor: Provider<GuestCheckoutFlowStateInteractor>,
    val checkoutGuestSyncModule: Provider<CheckoutGuestSyncModule>,
    val ordersMapping: Provider<OrdersMapping>,
    val cartStorage: Provider<CartStorage>,
    val createOrderInteractor: Provider<CreateOrderInteractor>
) :
        Provider<GuestCheckoutDiffPresenter> {

    // The arguments are evaluated left to right in the presenter's positional order, with the
    // create-order interactor resolved last.
    override fun get(): GuestCheckoutDiffPresenter {
        return GuestCheckoutDiffPresenter(
                schedulerProvider.get(),
                checkoutFlowStateInteractor.get(),
                checkoutGuestSyncModule.get(),
                ordersMapping.get(),
                cartStorage.get(),
                createOrderInteractor.get()
        )
    }
}
