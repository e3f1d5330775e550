/*
 * Supplies Koin with an OfferMapper built from two scope-resolved dependencies.
 */
package app.di2

import app.cart.mapping.OfferMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val UserPreferencesDefinition: Scope.(ParametersHolder) -> OfferMapper = {
    OfferMapper(get(), get())
}
