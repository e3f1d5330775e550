package app.di2

import app.cart.mapping.CreditCardMapper
import app.scope.ScopeContext
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import org.koin.core.scope.Scope

object BaseServiceDefinition : (Scope, DefinitionParams) -> CreditCardMapper {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParams): CreditCardMapper {
        // The only dependency is the context ScopeContext derives from this scope.
        return CreditCardMapper(
            ScopeContext.contextOf(scope)
        )
    }
}
