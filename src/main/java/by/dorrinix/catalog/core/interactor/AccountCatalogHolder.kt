/*
 * Bundles an account model and a catalog model into one immutable value with no behaviour of its
 * own.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class AccountCatalogHolder(
    val account: AccountModel,
    val catalog: CatalogModel
)
