package app.di2

import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalStoreDefinition : Function2<Scope, ParametersHolder, SchedulerProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): SchedulerProvider {
        // Needs nothing from the scope; each call returns the one SchedulerProvider object.
        return SchedulerProvider
    }
}
