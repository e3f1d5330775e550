/*
 * Creates an OffersCache with no dependencies, ignoring the scope and the parameters.
 */
package app.di2

import app.cache.OffersCache
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val ReaderProvider: Scope.(ParametersHolder) -> OffersCache =
    {
        OffersCache()
    }
