/*
 * Builds a CartMapper from a context, a pickup point mapper and a rating mapper, all resolved from
 * the calling scope by type.
 */
package app.di2

import app.cart.mapping.CartMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ModelStoreDefinition : Function2<Scope, ParametersHolder, CartMapper> { /* mapping */

    override fun invoke(scope: Scope, params: ParametersHolder): CartMapper {
        return CartMapper(
            context = scope.get(),
            pickupPointMapper = scope.get(),
            ratingMapper = scope.get()
        )
    }
}
