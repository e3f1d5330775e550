package app.checkout

import app.util.registerDefinition
import app.checkout.checkoutPresenterFactory
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.CheckoutPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.CheckoutAddressInteractor
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmPresenter
import by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.credit.CreditPaymentPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentPresenter
import definition.FactoryBeanDefinition
import paymentcache.PaymentCache
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val checkoutModule: Module = KoinContext.module {
    // The presenter lives in the scope bound to the activity
    val scope = TypeQualifier(CheckoutActivity::class)
    // Registers the presenter factory under the activity scope, then adds that scope to the
    // module's scope collection.
    registerDefinition(FactoryBeanDefinition(scope, CheckoutPresenter::class, null, checkoutPresenterFactory, 3), this)
    this.scope(scope) {}
    // The saved cards, shared by the checkout and its payment presenters.
    single { PaymentCache() }
    // The payment step's presenter, built each time the step asks (Moxy keeps the one it got).
    factory { CheckoutPaymentPresenter(get(), get(), get(), get(), get()) }
    // The steps of the other payment types, the confirm step and the price-change screen, each built
    // as the payment step is; the user's saved addresses for them and for the address screen.
    factory { CashOrTerminalPaymentPresenter(get(), get(), get(), get()) }
    factory { CashlessPaymentPresenter(get(), get(), get(), get()) }
    factory { CreditPaymentPresenter(get(), get(), get(), get()) }
    factory { RaldaviaPaymentPresenter(get(), get(), get(), get(), get(), get()) }
    factory { CheckoutConfirmPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { CheckoutDiffPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { CheckoutAddressInteractor(get(), get()) }
}
