/*
 * Supplies product list presenters by resolving a scheduler, catalog and filter models, and filter
 * storage, then passing them to ProductsPresenter in that order.
 */
package by.dorrinix.catalog.core.di.catalog

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.products.ProductsPresenter

import javax.inject.Provider

/**
 * mSchedulerProviderV2Provider is typed as app.rx.SchedulerProvider, unlike the
 * SchedulerProviderV2 used by the bookmarks and cart factories.
 */
class ProductsModule_ProvideProductsPresenterFactory(
  val module: ProductsModule,
  val mSchedulerProviderV2Provider: Provider<SchedulerProvider>,
  val catalogModelProvider: Provider<CatalogModel>,
  val filterCatalogModelProvider: Provider<FilterCatalogModel>,
  val filtersCatalogStorageProvider: Provider<FiltersCatalogStorage>
) : Provider<ProductsPresenter> {
  /**
   * Resolves the four providers in order and returns a new presenter on every call.
   */
  override fun get(): ProductsPresenter = ProductsPresenter(
      mSchedulerProviderV2Provider.get(), catalogModelProvider.get(),
      filterCatalogModelProvider.get(), filtersCatalogStorageProvider.get())
}
