/*
 * Koin factory that builds a fresh activity binder, ignoring scope and parameters.
 */
package app.network

import app.activity.ActivityBinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, ParametersHolder, ActivityBinder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityBinder = ActivityBinder()
}
