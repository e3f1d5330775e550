/*
 * Holds the account and catalog models that SubscriptionRemover uses for its catalog call.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class SubscriptionContext(val account: AccountModel, val catalog: CatalogModel)
