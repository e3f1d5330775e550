package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.entity.product.Product
import io.reactivex.Observable

/**
 * catalogModel is public so ConfigurationsSource can request the product.
 */
class GetConfigurationsInteractor(
    val catalogModel: CatalogModel,
    private val accountModel: AccountModel
) {

    /**
     * The product's configurations with the product itself, sorted by name; asked with the
     * user's token, or an empty one when signed out.
     */
    fun getConfigurations(productKey: String): Observable<List<Product>> =
        accountModel.accessToken()
            .flatMap(ConfigurationsSource(this, productKey))
            .map(ConfigurationsSorter)
}
