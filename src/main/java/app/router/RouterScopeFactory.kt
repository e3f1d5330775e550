/*
 * Builds RouterPresenter from two constructor arguments, each resolved by type through the scope;
 * passed parameters are ignored.
 */
package app.router

import by.dorrinix.catalog.screen.router.RouterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RouterScopeFactory : (Scope, ParametersHolder) -> RouterPresenter {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = RouterPresenter(
        scope.get(),
        scope.get()
    )
}
