/*
 * Registers ChartPresenter in a scope tied to ChartActivity, so each such scope gets one presenter
 * built by ChartScopeFactory.
 */
package app.chart

import by.dorrinix.catalog.screen.chart.ChartActivity
import by.dorrinix.catalog.screen.chart.ChartPresenter
import org.koin.core.module.Module

class ChartModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.run {
            scope<ChartActivity> {
                scoped<ChartPresenter>(definition = ChartScopeFactory)
            }
        }
    }

}
