package app.di2

import app.cart.mapping.DeliveryTypeLabels
import app.util.PluralUtils
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Builds the labels from the context PluralUtils takes from this scope; parameters unused.
 */
internal val ContextScopeSingleton: Scope.(DefinitionParams) -> DeliveryTypeLabels =
    {
        DeliveryTypeLabels(PluralUtils.getContext(this))
    }
