package app.di2

import app.cart.mapping.SuccessRatingMapper
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object StatelessServiceDefinition : Function2<Scope, a_2, SuccessRatingMapper> {

    override fun invoke(scope: Scope, params: a_2): SuccessRatingMapper {
        // No scope lookups; each call builds a new SuccessRatingMapper.
        return SuccessRatingMapper()
    }
}
