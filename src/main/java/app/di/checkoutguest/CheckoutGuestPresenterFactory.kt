/*
 * Koin factory that builds the guest checkout presenter with no dependencies.
 */
package app.di.checkoutguest

import by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Создаёт [CheckoutGuestPresenter] без зависимостей.
 */
object CheckoutGuestPresenterFactory : Function2<Scope, ParametersHolder, CheckoutGuestPresenter> {
    /**
     * Creates a new presenter on each call; scope and definitionParams are unused.
     */
    override fun invoke(scope: Scope, definitionParams: ParametersHolder) = CheckoutGuestPresenter()
}
