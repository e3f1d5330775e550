/*
 * Creates a GuestCashOrTerminalPaymentPresenter from four providers: a CheckoutStateHolder, a
 * GuestCheckoutInteractor, cart storage and an app.rx SchedulerProvider. Unlike the confirm and
 * diff factories, it takes SchedulerProvider rather than SchedulerProviderV2.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_payment

import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentPresenter
import checkout.CheckoutStateHolder

import javax.inject.Provider

/**
 * Supplies GuestCashOrTerminalPaymentPresenter. Its dependency set matches the cashless, Raldavia and
 * online factories.
 */
class
GuestCashOrTerminalPaymentModule_ProvideGuestCashOrTerminalPaymentPresenterFactory
constructor(
    val module: GuestCashOrTerminalPaymentModule,
    val checkoutGuestSyncModule: Provider<CheckoutStateHolder>,
    val checkoutFlowStateInteractor: Provider<GuestCheckoutInteractor>,
    val cartStorage: Provider<CartStorage>,
    val schedulerProvider: Provider<SchedulerProvider>
) :
        Provider<GuestCashOrTerminalPaymentPresenter> {

    // Queries each provider once per call, in the order state holder, interactor, cart storage,
    // scheduler, and returns a new presenter every time.
    override fun get(): GuestCashOrTerminalPaymentPresenter {
        return GuestCashOrTerminalPaymentPresenter(
                checkoutGuestSyncModule.get(),
                checkoutFlowStateInteractor.get(),
                cartStorage.get(),
                schedulerProvider.get()
        )
    }
}
