/*
 * Composes a CheckoutStateMapper from the cart, pickup point and timeslot mappers found in the
 * scope.
 */
package app.di2

import app.cart.mapping.CheckoutStateMapper
import app.cart.mapping.CartMapper
import app.cart.mapping.PickupPointMapper
import app.cart.mapping.TimeslotMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeRepositoryDefinition : Function2<Scope, ParametersHolder, CheckoutStateMapper> {

    override fun invoke(scope: Scope, params: ParametersHolder): CheckoutStateMapper {
        // Each call yields a new CheckoutStateMapper; whether the three mappers are shared depends
        // on how their own definitions are registered.
        return CheckoutStateMapper(
            scope.get<CartMapper>(),
            scope.get<PickupPointMapper>(),
            scope.get<TimeslotMapper>()
        )
    }
}
