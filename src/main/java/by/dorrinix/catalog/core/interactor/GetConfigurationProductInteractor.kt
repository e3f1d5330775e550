package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import io.reactivex.Observable

class GetConfigurationProductInteractor(
        private val catalogModel: CatalogModel,
        private val errorTransformer: ErrorTransformer,
        private val accountModel: AccountModel
) {
    /**
     * Errors from both the token step and the product request go through errorTransformer. This
     * uses accessToken(), not accessTokenOrError() as the tellenix interactors do.
     */
    fun getConfigurationProduct(productId: String): Observable<Product> = OnlinerAccount.Type.applyErrorTransformer(
            accountModel
                    .accessToken()
                    .flatMap {
                        // Requests every standard feature plus "switch_map".
                        catalogModel.getProduct(it, productId, BackendQueries.Features.ALL_FEATURES + "switch_map")
                    },
            errorTransformer)
}
