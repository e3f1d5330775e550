package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import mapping.ByPartsPriceModel

/**
 * Bundles catalog, price and account models into one object.
 */
class CatalogContext(val catalog: CatalogModel, val store: ByPartsPriceModel, val account: AccountModel)
