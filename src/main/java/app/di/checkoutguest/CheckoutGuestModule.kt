package app.di.checkoutguest

import by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity
import org.koin.dsl.module

object CheckoutGuestModule {

    val module = module {
        //presenter регистрируется в scope CheckoutGuestActivity и доступен только в нём
        scope<CheckoutGuestActivity> {
            // Koin calls the factory once per scope and reuses that instance.
            scoped(definition = CheckoutGuestPresenterFactory)
        }
    }
}
