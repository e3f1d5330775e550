/*
 * Supplies a new pass-through interceptor to Koin, ignoring the scope and parameters; the single
 * definition calls it once.
 */
package app.network

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HostSelectionInterceptorFactory : Function2<Scope, ParametersHolder, PassThroughHostSelectionInterceptor> {
    override fun invoke(scope: Scope, params: ParametersHolder): PassThroughHostSelectionInterceptor = PassThroughHostSelectionInterceptor()
}
