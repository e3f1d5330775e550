package app.di2

import app.cart.mapping.TimeslotMapper
import el.b_2
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object SessionStoreDefinition : Function2<Scope, a_2, TimeslotMapper> {

    override fun invoke(scope: Scope, params: a_2): TimeslotMapper {
        // The mapper is given b_2.G applied to this scope.
        return TimeslotMapper(b_2.G(scope))
    }
}
