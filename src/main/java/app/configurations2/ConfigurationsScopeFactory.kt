/*
 * Builds ConfigurationsPresenter from two constructor arguments, each resolved by type through the
 * scope; any passed parameters are ignored.
 */
package app.configurations2

import by.dorrinix.catalog.screen.configurations.ConfigurationsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigurationsScopeFactory : (Scope, ParametersHolder) -> ConfigurationsPresenter {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = ConfigurationsPresenter(
        scope.get(),
        scope.get()
    )
}
