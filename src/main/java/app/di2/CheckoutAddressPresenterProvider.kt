/*
 * Constructs UserAddressInteractor from the cart and account models that get() resolves from the
 * scope; the parameters are unused.
 */
package app.di2

import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CheckoutAddressPresenterProvider: Scope.(ParametersHolder) -> UserAddressInteractor =
    {
        UserAddressInteractor(cartModel = get(), accountModel = get())
    }
