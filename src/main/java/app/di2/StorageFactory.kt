/*
 * Koin definition function that builds a CartMapper from the Android Context, PickupPointMapper
 * and SuccessRatingMapper resolved in the calling scope, so all three need Koin definitions.
 */
package app.di2

import android.content.Context
import app.cart.mapping.CartMapper
import app.cart.mapping.PickupPointMapper
import app.cart.mapping.SuccessRatingMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageFactory : (Scope, ParametersHolder) -> CartMapper {
    override fun invoke(p1: Scope, p2: ParametersHolder): CartMapper {
        return CartMapper(p1.get<Context>(), p1.get<PickupPointMapper>(), p1.get<SuccessRatingMapper>())
    }
}
