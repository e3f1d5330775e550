/*
 * Creates a CartGroupsMapper with no dependencies, ignoring both the scope and the passed
 * parameters.
 */
package app.di2

import app.cart.mapping.CartGroupsMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val EmptyStoreProvider: Scope.(ParametersHolder) -> CartGroupsMapper =
    {
        CartGroupsMapper()
    }
