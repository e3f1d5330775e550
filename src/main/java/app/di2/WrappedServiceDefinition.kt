/*
 * Builds a DeliveryInfoMapper from the scope's TimeslotMapper, its only dependency. A missing
 * TimeslotMapper binding makes Koin throw.
 */
package app.di2

import app.cart.mapping.DeliveryInfoMapper
import app.cart.mapping.TimeslotMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WrappedServiceDefinition : (Scope, ParametersHolder) -> DeliveryInfoMapper {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DeliveryInfoMapper {
        return DeliveryInfoMapper(
            scope.get<TimeslotMapper>(null, null)
        )
    }
}
