package app.di2

import app.cart.mapping.CreditCardMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import org.koin.core.scope.Scope

object BaseServiceDefinition : (Scope, DefinitionParams) -> CreditCardMapper {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParams): CreditCardMapper {
        // The only dependency is the context androidContext derives from this scope.
        return CreditCardMapper(
            scope.androidContext()
        )
    }
}
