/*
 * Supplies a new SuccessRatingMapper on every call; it has no constructor arguments, so nothing is
 * fetched from the scope.
 */
package app.di2

import app.cart.mapping.SuccessRatingMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StatelessServiceDefinition : Function2<Scope, ParametersHolder, SuccessRatingMapper> {

    override fun invoke(scope: Scope, params: ParametersHolder): SuccessRatingMapper {
        return SuccessRatingMapper()
    }
}
