/*
 * Constructs CartDependencies3 from the cart and account models that get() resolves by type; the
 * passed parameters go unused.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartDependencies3
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartAccountCheckoutProvider: Scope.(ParametersHolder) -> CartDependencies3 =
    {
        CartDependencies3(cartModel = get(), accountModel = get())
    }
