package app.di2

import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * cartStorage is resolved last, only after the cartApi and errorTransformer lookups succeed.
 */
internal val CartCoroutinesModelProvider: Scope.(DefinitionParams) -> CartModelCoroutines =
    {
        CartModelCoroutines(cartApi = get(), errorsTransformer = get(), cartStorage = get())
    }
