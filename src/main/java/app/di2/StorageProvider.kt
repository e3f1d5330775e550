/*
 * Creates a UserNameHolder with no arguments, ignoring the scope and the parameters.
 */
package app.di2

import app.user.UserNameHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val StorageProvider: Scope.(ParametersHolder) -> UserNameHolder =
    {
        UserNameHolder()
    }
