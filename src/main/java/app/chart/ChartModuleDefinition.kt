package app.chart

import by.dorrinix.catalog.screen.chart.ChartActivity
import by.dorrinix.catalog.screen.chart.ChartPresenter
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import org.koin.core.module.Module

class ChartModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.run {
            scope<ChartActivity> {
                // One ChartPresenter per ChartActivity scope, built by ChartScopeFactory.
                scoped<ChartPresenter>(definition = ChartScopeFactory)
                // The presenter's schedulers (Dagger's SchedulersModule made one per graph).
                scoped { SchedulerProviderV2() }
            }
        }
    }

}
