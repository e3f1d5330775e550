/*
 * Bundles the account and catalog models; BookmarkedProductsFunction reads its catalogModel.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class BookmarksInteractor(
    val accountModel: AccountModel,
    val catalogModel: CatalogModel
)
