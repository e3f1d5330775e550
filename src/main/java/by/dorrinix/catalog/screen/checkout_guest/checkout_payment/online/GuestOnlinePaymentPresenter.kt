package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online

import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentPresenter
import checkout.CheckoutStateHolder
import moxy.InjectViewState
import app.rx.SchedulerProvider

/**
 * This matches the Raldavia presenter except for payment type code 1 given to the base class. All
 * dependencies are forwarded unchanged.
 */
@InjectViewState
class GuestOnlinePaymentPresenter(
    checkoutStateHolder: CheckoutStateHolder,
    guestCheckoutInteractor: GuestCheckoutInteractor,
    cartStorage: CartStorage,
    schedulerProvider: SchedulerProvider,
) : GuestOnlineCheckoutPaymentPresenter<GuestOnlinePaymentView>(
    checkoutStateHolder, guestCheckoutInteractor, cartStorage, schedulerProvider,
    // payment type code handed to the base presenter
    1
)
