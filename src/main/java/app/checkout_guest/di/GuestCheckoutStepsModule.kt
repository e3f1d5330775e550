package app.checkout_guest.di

import by.dorrinix.catalog.core.interactor.OffersLoader
import by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit.GuestCreditPaymentPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentPresenter
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentPresenter
import org.koin.dsl.module

/**
 * The guest checkout's confirm, payment, payment types' and diff presenters, built from the
 * catalogue graph each time a screen asks (Moxy keeps the one it got), and the offers loader the
 * payment step reads its credit terms through.
 */
val guestCheckoutStepsModule = module {
    factory { OffersLoader(get(), get(), get(), get()) }
    factory { GuestCheckoutConfirmPresenter(get(), get(), get(), get(), get(), get(), get()) }
    factory { GuestCheckoutPaymentPresenter(get(), get(), get()) }
    factory { GuestOnlinePaymentPresenter(get(), get(), get(), get()) }
    factory { GuestRaldaviaPaymentPresenter(get(), get(), get(), get()) }
    factory { GuestCreditPaymentPresenter(get(), get(), get(), get()) }
    factory { GuestCashOrTerminalPaymentPresenter(get(), get(), get(), get()) }
    factory { GuestCashlessPaymentPresenter(get(), get(), get(), get()) }
    factory { GuestCheckoutDiffPresenter(get(), get(), get(), get(), get(), get(), get()) }
}
