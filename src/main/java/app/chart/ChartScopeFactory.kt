/*
 * Builds ChartPresenter from four constructor arguments, each resolved by type through the scope;
 * any passed parameters are ignored.
 */
package app.chart

import by.dorrinix.catalog.screen.chart.ChartPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChartScopeFactory : (Scope, ParametersHolder) -> ChartPresenter {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = ChartPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
