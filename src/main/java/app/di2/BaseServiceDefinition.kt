package app.di2

import app.cart.mapping.CreditCardMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BaseServiceDefinition : (Scope, ParametersHolder) -> CreditCardMapper {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CreditCardMapper {
        // The only dependency is the context androidContext derives from this scope.
        return CreditCardMapper(
            scope.androidContext()
        )
    }
}
