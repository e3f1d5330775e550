package app.di2

import app.user.UserNameHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Takes nothing from the scope, so it cannot fail on a missing definition.
 */
internal val StorageProvider: Scope.(DefinitionParams) -> UserNameHolder =
    {
        UserNameHolder()
    }
