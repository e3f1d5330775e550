package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

/**
 * Supplies the catalog that BookmarkedProductsFetcher reads.
 */
class CatalogSession(val account: AccountModel, val catalog: CatalogModel)
