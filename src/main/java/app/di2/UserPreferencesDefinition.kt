package app.di2

import app.cart.mapping.OfferMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * OfferMapper gets two arguments resolved from this scope, without qualifiers.
 */
val UserPreferencesDefinition: Scope.(DefinitionParams) -> OfferMapper = {
    OfferMapper(get(), get())
}
