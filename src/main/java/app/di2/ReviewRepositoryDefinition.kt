package app.di2

import cache.OrdersCache as ReviewRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Has no collaborators; the module registers it as a single, so every order screen shares it.
 */
internal val ReviewRepositoryDefinition: Scope.(DefinitionParams) -> ReviewRepository =
    {
        ReviewRepository()
    }
