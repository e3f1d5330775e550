/*
 * Supplies a new CategoryLanriLiaPresenter on each get() call and caches nothing. It takes the
 * same six dependencies, read in the same order, as the AllSuperPricesPresenter factory. Only the
 * module class and the presenter type differ.
 */
package by.dorrinix.catalog.core.di.super_price_group

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaPresenter

import java.util.Objects

import javax.inject.Provider

class CategoryLanriLiaModule_ProvideCategoryLanriLiaPresenterFactory(
  @JvmField val module: CategoryLanriLiaModule,
  @JvmField val schedulerProvider: Provider<SchedulerProviderV2>,
  @JvmField val lanriLiaInteractorProvider: Provider<LanriLiaInteractor>,
  @JvmField val bookmarkInteractorProvider: Provider<BookmarkInteractor>,
  @JvmField val filtersCatalogStorageProvider: Provider<FiltersCatalogStorage>,
  @JvmField val accountModelProvider: Provider<AccountModel>,
  @JvmField val filterCatalogModelProvider: Provider<FilterCatalogModel>
) : Provider<CategoryLanriLiaPresenter> {

  /**
   * Each call resolves every provider again, so whether dependencies are shared depends on how
   * those providers are scoped.
   */
  override fun get(): CategoryLanriLiaPresenter {
    val module = this.module
    val schedulers = schedulerProvider.get()
    val lanriLiaInteractor = lanriLiaInteractorProvider.get()
    val bookmarkInteractor = bookmarkInteractorProvider.get()
    val filtersCatalogStorage = filtersCatalogStorageProvider.get()
    val accountModel = accountModelProvider.get()
    val filterCatalogModel = filterCatalogModelProvider.get()
    // A null module raises NullPointerException after every provider has already been called.
    Objects.requireNonNull(module)
    // The six arguments are passed by position and must follow the order of
    // CategoryLanriLiaPresenter's constructor parameters.
    return CategoryLanriLiaPresenter(schedulers, lanriLiaInteractor, bookmarkInteractor, filtersCatalogStorage, accountModel, filterCatalogModel)
  }
}
