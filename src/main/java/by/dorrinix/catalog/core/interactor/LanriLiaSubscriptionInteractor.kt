/*
 * Groups an account model and a catalog model; the subscription functions reach catalogModel
 * through it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class LanriLiaSubscriptionInteractor(val accountModel: AccountModel, val catalogModel: CatalogModel)
