/*
 * Constructs CartModelCoroutines from a cart API, an errors transformer and cart storage, each
 * resolved by type from the Koin scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartCoroutinesModelProvider: Scope.(ParametersHolder) -> CartModelCoroutines =
    {
        CartModelCoroutines(cartApi = get(), errorsTransformer = get(), cartStorage = get())
    }
