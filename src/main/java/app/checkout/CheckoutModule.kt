package app.checkout

import app.util.registerDefinition
import app.checkout.checkoutPresenterFactory
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.CheckoutPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentPresenter
import definition.FactoryBeanDefinition
import paymentcache.PaymentCache
import dsl.KoinContext
import org.koin.core.module.Module as KoinModule
import org.koin.core.qualifier.TypeQualifier as ActivityScope

val checkoutModule: KoinModule = KoinContext.module {
    // The presenter lives in the scope bound to the activity
    val scope = ActivityScope(CheckoutActivity::class)
    // Registers the presenter factory under the activity scope, then adds that scope to the
    // module's scope collection.
    registerDefinition(FactoryBeanDefinition(scope, CheckoutPresenter::class, null, checkoutPresenterFactory, 3), this)
    this.scope(scope) {}
    // The saved cards, shared by the checkout and its payment presenters.
    single { PaymentCache() }
    // The payment step's presenter, built each time the step asks (Moxy keeps the one it got).
    factory { CheckoutPaymentPresenter(get(), get(), get(), get(), get()) }
}
