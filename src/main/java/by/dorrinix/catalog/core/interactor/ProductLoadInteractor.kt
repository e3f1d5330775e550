package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

/**
 * Gives [ProductLoader] the catalog model it loads a product from. The DI definition passes the
 * account model too; no caller reads it.
 */
class ProductLoadInteractor(
    catalogApi: CatalogModel,
    @Suppress("unused") accounts: AccountModel
) {
    val catalog: CatalogModel = catalogApi
}
