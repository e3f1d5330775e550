package app.di2

import cache.OrdersCache
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Has no collaborators; the module registers it as a single, so every order screen shares it.
 */
internal val ReviewRepositoryDefinition: Scope.(ParametersHolder) -> OrdersCache =
    {
        OrdersCache()
    }
