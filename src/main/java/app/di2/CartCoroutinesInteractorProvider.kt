/*
 * Constructs CartPositionsInteractor from the cart and account models plus a positions mapper,
 * each resolved by type through get().
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartPositionsInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartCoroutinesInteractorProvider: Scope.(ParametersHolder) -> CartPositionsInteractor =
    {
        CartPositionsInteractor(cartModel = get(), accountModel = get(), positionsMapper = get())
    }
