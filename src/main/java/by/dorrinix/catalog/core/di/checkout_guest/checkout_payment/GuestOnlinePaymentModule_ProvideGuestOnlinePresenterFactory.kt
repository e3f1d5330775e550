/*
 * Builds a GuestOnlinePaymentPresenter by pulling a CheckoutStateHolder, a
 * GuestCheckoutInteractor, cart storage and a scheduler from their providers.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_payment

import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentPresenter
import checkout.CheckoutStateHolder

import javax.inject.Provider

class
GuestOnlinePaymentModule_ProvideGuestOnlinePresenterFactory
constructor(
    val module: GuestOnlinePaymentModule,
    val checkoutGuestSyncModule: Provider<CheckoutStateHolder>,
    val checkoutFlowStateInteractor: Provider<GuestCheckoutInteractor>,
    val cartStorage: Provider<CartStorage>,
    val schedulerProvider: Provider<SchedulerProvider>
) :
        Provider<GuestOnlinePaymentPresenter> {

    // Whether those four values are shared or new depends on the providers passed in, but the
    // presenter itself is always newly constructed.
    override fun get(): GuestOnlinePaymentPresenter {
        return GuestOnlinePaymentPresenter(
                checkoutGuestSyncModule.get(),
                checkoutFlowStateInteractor.get(),
                cartStorage.get(),
                schedulerProvider.get()
        )
    }
}
