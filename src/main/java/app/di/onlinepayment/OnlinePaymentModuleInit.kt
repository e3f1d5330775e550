package app.di.onlinepayment

import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import org.koin.dsl.ModuleDeclaration

val OnlinePaymentModuleInit: ModuleDeclaration = {
    scope<OnlinePaymentFragment> {
        // One presenter per OnlinePaymentFragment scope; each new scope builds its own.
        scoped<OnlinePaymentPresenter>(definition = OnlinePaymentPresenterFactory)
    }
}
