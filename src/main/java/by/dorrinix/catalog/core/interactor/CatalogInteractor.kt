/*
 * Holds the catalog model, a date formats object named catalogStorage and the account model, and
 * defines no methods.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import app.cart.mapping.DateFormats

class CatalogInteractor(
        val catalogModel: CatalogModel,
        val catalogStorage: DateFormats,
        val accountModel: AccountModel
)
