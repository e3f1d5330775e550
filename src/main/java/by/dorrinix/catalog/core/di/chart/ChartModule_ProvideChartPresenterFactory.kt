/*
 * Produces a ChartPresenter on each get() from four providers. The
 * getPricesHistoryInteractorProvider field supplies a CatalogInteractor, and
 * lanriLiaSubscriptionInteractorProvider supplies a SubscriptionContext.
 */
package by.dorrinix.catalog.core.di.chart

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CatalogInteractor
import by.dorrinix.catalog.core.interactor.SubscriptionContext
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.chart.ChartPresenter
import javax.inject.Provider

class ChartModule_ProvideChartPresenterFactory(
    val module: ChartModule,
    val getPricesHistoryInteractorProvider: Provider<CatalogInteractor>,
    val schedulerProviderProvider: Provider<SchedulerProviderV2>,
    val lanriLiaSubscriptionInteractorProvider: Provider<SubscriptionContext>,
    val accountModelProvider: Provider<AccountModel>,
) : Provider<Any> {

    /**
     * Arguments are evaluated left to right, in the presenter's parameter order, and the new
     * presenter is returned typed as Any.
     */
    override fun get(): Any = ChartPresenter(
        getPricesHistoryInteractorProvider.get(),
        schedulerProviderProvider.get(),
        lanriLiaSubscriptionInteractorProvider.get(),
        accountModelProvider.get()
    )
}
