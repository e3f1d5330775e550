/*
 * Supplies a new GuestCashlessPaymentPresenter for each get() call. It resolves the state holder,
 * checkout interactor, cart storage and scheduler providers in that order.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_payment

import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentPresenter
import checkout.CheckoutStateHolder

import javax.inject.Provider

class
GuestCashlessPaymentModule_ProvideGuestCashlessPaymentPresenterFactory
constructor(
    val module: GuestCashlessPaymentModule,
    val checkoutGuestSyncModule: Provider<CheckoutStateHolder>,
    val checkoutFlowStateInteractor: Provider<GuestCheckoutInteractor>,
    val cartStorage: Provider<CartStorage>,
    val schedulerProvider: Provider<SchedulerProvider>
) :
        Provider<GuestCashlessPaymentPresenter> {

    // If any provider throws, no presenter is built and the later providers are not called.
    override fun get(): GuestCashlessPaymentPresenter {
        return GuestCashlessPaymentPresenter(
                checkoutGuestSyncModule.get(),
                checkoutFlowStateInteractor.get(),
                cartStorage.get(),
                schedulerProvider.get()
        )
    }
}
