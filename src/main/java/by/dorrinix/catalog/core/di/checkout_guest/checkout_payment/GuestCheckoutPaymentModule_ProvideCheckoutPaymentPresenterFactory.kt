/*
 * Builds a GuestCheckoutPaymentPresenter from a single CheckoutGuestSyncModule provider, which
 * get() queries once per call. Unlike the per-method payment factories, it passes in no
 * interactor, cart storage or scheduler.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_payment

import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_sync.CheckoutGuestSyncModule

import javax.inject.Provider

class GuestCheckoutPaymentModule_ProvideCheckoutPaymentPresenterFactory
constructor(
    val module: GuestCheckoutPaymentModule,
    val checkoutGuestSyncModule: Provider<CheckoutGuestSyncModule>
) :
        Provider<GuestCheckoutPaymentPresenter> {

    override fun get(): GuestCheckoutPaymentPresenter {
        return GuestCheckoutPaymentPresenter(
                checkoutGuestSyncModule.get()
        )
    }
}
