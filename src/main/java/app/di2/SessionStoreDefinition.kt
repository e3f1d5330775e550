package app.di2

import app.cart.mapping.TimeslotMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionStoreDefinition : Function2<Scope, ParametersHolder, TimeslotMapper> {

    override fun invoke(scope: Scope, params: ParametersHolder): TimeslotMapper {
        // The mapper is given androidContext applied to this scope.
        return TimeslotMapper(scope.androidContext())
    }
}
