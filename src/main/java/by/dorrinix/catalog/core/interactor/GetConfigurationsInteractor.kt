package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

/**
 * catalogModel is public so ConfigurationsSource can request the product.
 */
class GetConfigurationsInteractor(
    val catalogModel: CatalogModel,
    private val accountModel: AccountModel
)
