package app.di2

import app.cart.mapping.DeliveryTownMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * No scope lookups are made, and each invocation constructs a new DeliveryTownMapper.
 */
object DefaultStoreDefinition : Function2<Scope, DefinitionParams, DeliveryTownMapper> {
    override fun invoke(scope: Scope, params: DefinitionParams): DeliveryTownMapper {
        return DeliveryTownMapper
    }
}
