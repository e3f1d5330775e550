/*
 * Creates a ProductPresenter each time get() is called. It takes a SchedulerProviderV2, a
 * GetProductInteractor and an AccountModel from their providers at that moment, so the
 * dependencies are resolved per call rather than at construction.
 */
package by.dorrinix.catalog.core.di.product

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.GetProductInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.product.ProductPresenter

import javax.inject.Provider

class ProductModule_ProvideProductPresenterFactory(
    val module: ProductModule,
    val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
    val getProductInteractorProvider: Provider<GetProductInteractor>,
    val accountModelProvider: Provider<AccountModel>
) : Provider<Any> {
    /**
     * The arguments are positional and follow the presenter constructor's order. The caller
     * receives Any and must cast it.
     */
    override fun get(): Any {
        return ProductPresenter(
            schedulerProviderV2Provider.get(),
            getProductInteractorProvider.get(),
            accountModelProvider.get()
        )
    }
}
