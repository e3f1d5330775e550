package app.di2

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import by.dorrinix.catalog.core.cache.TellenixCache as AnalyticsTracker

object SimpleHolderDefinition : Function2<Scope, a_2, AnalyticsTracker> {

    override fun invoke(scope: Scope, params: a_2): AnalyticsTracker {
        // No dependencies; each call returns a fresh AnalyticsTracker.
        return AnalyticsTracker()
    }
}
