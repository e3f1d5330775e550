/*
 * Supplies Koin with a PickupPointHolder built from one scope-resolved dependency.
 */
package app.di2

import app.cart.mapping.PickupPointHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val NetworkWrapperDefinition: Scope.(ParametersHolder) -> PickupPointHolder = {
    PickupPointHolder(get())
}
