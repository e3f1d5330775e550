/*
 * Supplies a new AllSuperPricesPresenter on each get() call and caches nothing. It reads the
 * scheduler, LanriLiaInteractor, BookmarkInteractor, FiltersCatalogStorage, AccountModel and
 * FilterCatalogModel providers in that order. It then checks that the module is non-null and
 * passes the six values to the constructor in the same order.
 */
package by.dorrinix.catalog.core.di.super_price

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.super_price.AllSuperPricesPresenter

import java.util.Objects

import javax.inject.Provider

class AllSuperPricesModule_ProvideAllSuperPricesPresenterFactory(
  @JvmField val module: AllSuperPricesModule,
  @JvmField val schedulerProvider: Provider<SchedulerProviderV2>,
  @JvmField val lanriLiaInteractorProvider: Provider<LanriLiaInteractor>,
  @JvmField val bookmarkInteractorProvider: Provider<BookmarkInteractor>,
  @JvmField val filtersCatalogStorageProvider: Provider<FiltersCatalogStorage>,
  @JvmField val accountModelProvider: Provider<AccountModel>,
  @JvmField val filterCatalogModelProvider: Provider<FilterCatalogModel>
) : Provider<AllSuperPricesPresenter> {

  override fun get(): AllSuperPricesPresenter {
    val module = this.module
    val schedulers = schedulerProvider.get()
    val lanriLiaInteractor = lanriLiaInteractorProvider.get()
    val bookmarkInteractor = bookmarkInteractorProvider.get()
    val filtersCatalogStorage = filtersCatalogStorageProvider.get()
    val accountModel = accountModelProvider.get()
    val filterCatalogModel = filterCatalogModelProvider.get()
    // A null module raises NullPointerException after every provider has already been called.
    Objects.requireNonNull(module)
    return AllSuperPricesPresenter(schedulers, lanriLiaInteractor, bookmarkInteractor, filtersCatalogStorage, accountModel, filterCatalogModel)
  }
}
