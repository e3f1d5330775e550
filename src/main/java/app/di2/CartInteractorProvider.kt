/*
 * Constructs CartInteractor2 from the cart model and cart storage that get() resolves from the
 * Koin scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartInteractor2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartInteractorProvider: Scope.(ParametersHolder) -> CartInteractor2 =
    {
        CartInteractor2(cartModel = get(), cartStorage = get())
    }
