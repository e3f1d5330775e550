/*
 * Returns DeliveryTownMapper itself as the value, so nothing is resolved and every call gives the
 * same instance.
 */
package app.di2

import app.cart.mapping.DeliveryTownMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DefaultStoreDefinition : Function2<Scope, ParametersHolder, DeliveryTownMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeliveryTownMapper {
        return DeliveryTownMapper
    }
}
