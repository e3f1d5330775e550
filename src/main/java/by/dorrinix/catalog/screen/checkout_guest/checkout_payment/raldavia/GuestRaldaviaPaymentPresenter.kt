/*
 * Reuses the shared guest online payment presenter for the Raldavia view. It forwards the four
 * dependencies unchanged and fixes payment type code 2, where the online variant passes 1.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia

import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentPresenter
import checkout.CheckoutStateHolder
import moxy.InjectViewState
import app.rx.SchedulerProvider

/**
 * Moxy wraps the view in a generated view state, so commands follow the strategies of
 * GuestRaldaviaPaymentView.
 */
@InjectViewState
class GuestRaldaviaPaymentPresenter(
    checkoutStateHolder: CheckoutStateHolder,
    guestCheckoutInteractor: GuestCheckoutInteractor,
    cartStorage: CartStorage,
    schedulerProvider: SchedulerProvider,
) : GuestOnlineCheckoutPaymentPresenter<GuestRaldaviaPaymentView>(
    checkoutStateHolder, guestCheckoutInteractor, cartStorage, schedulerProvider,
    // payment type code handed to the base presenter
    2
)
