package app.di2

import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object LocalStoreDefinition : Function2<Scope, a_2, SchedulerProvider> {

    override fun invoke(scope: Scope, params: a_2): SchedulerProvider {
        // Needs nothing from the scope; each call returns the one SchedulerProvider object.
        return SchedulerProvider
    }
}
