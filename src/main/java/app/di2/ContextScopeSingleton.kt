package app.di2

import app.cart.mapping.DeliveryTypeLabels
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the labels from the context androidContext takes from this scope; parameters unused.
 */
internal val ContextScopeSingleton: Scope.(ParametersHolder) -> DeliveryTypeLabels =
    {
        DeliveryTypeLabels(this.androidContext())
    }
