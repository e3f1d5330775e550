/*
 * Groups the account model and catalog model into one object with read-only properties.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class CatalogDependencies(
    val accountModel: AccountModel,
    val catalogModel: CatalogModel
)
