package app.di2

import app.cart.mapping.StreamMapper
import app.util.PluralUtils
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * streamContext comes from PluralUtils.getContext on this scope, not from get().
 */
internal val ScopedConfigProvider: Scope.(DefinitionParams) -> StreamMapper =
    {
        StreamMapper(streamContext = PluralUtils.getContext(this))
    }
