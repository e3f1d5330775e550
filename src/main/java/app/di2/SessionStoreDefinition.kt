package app.di2

import app.cart.mapping.TimeslotMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object SessionStoreDefinition : Function2<Scope, a_2, TimeslotMapper> {

    override fun invoke(scope: Scope, params: a_2): TimeslotMapper {
        // The mapper is given androidContext applied to this scope.
        return TimeslotMapper(scope.androidContext())
    }
}
