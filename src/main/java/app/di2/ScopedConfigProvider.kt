package app.di2

import app.cart.mapping.StreamMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * streamContext comes from androidContext on this scope, not from get().
 */
internal val ScopedConfigProvider: Scope.(ParametersHolder) -> StreamMapper =
    {
        StreamMapper(context = this.androidContext())
    }
