/*
 * Constructs CartInteractor3 with only the cart model, resolved by type; the ParametersHolder
 * argument is ignored.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartInteractor3
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartInteractorSimpleProvider: Scope.(ParametersHolder) -> CartInteractor3 =
    {
        CartInteractor3(cartModel = get())
    }
