/*
 * Returns PickupPointMapper itself as the value rather than constructing one, so every call yields
 * that same instance.
 */
package app.di2

import app.cart.mapping.PickupPointMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PlainStoreDefinition : Function2<Scope, ParametersHolder, PickupPointMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): PickupPointMapper {
        return PickupPointMapper
    }
}
