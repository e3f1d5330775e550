package app.di2

import app.user.UserNameHolder
import org.koin.core.scope.Scope
import params.DefinitionParams

/**
 * Takes nothing from the scope, so it cannot fail on a missing definition.
 */
internal val StorageProvider: Scope.(DefinitionParams) -> UserNameHolder =
    {
        UserNameHolder()
    }
