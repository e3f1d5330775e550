package app.di2

import app.cart.mapping.DeliveryInfoMapper
import app.cart.mapping.TimeslotMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import org.koin.core.scope.Scope

object WrappedServiceDefinition : (Scope, DefinitionParams) -> DeliveryInfoMapper {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParams): DeliveryInfoMapper {
        // DeliveryInfoMapper's one dependency is the unqualified TimeslotMapper from this scope.
        return DeliveryInfoMapper(
            scope.get<TimeslotMapper>(null, null)
        )
    }
}
