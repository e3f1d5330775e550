package app.di2

import app.cart.mapping.DeliveryTypeLabels
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Builds the labels from the context androidContext takes from this scope; parameters unused.
 */
internal val ContextScopeSingleton: Scope.(DefinitionParams) -> DeliveryTypeLabels =
    {
        DeliveryTypeLabels(this.androidContext())
    }
