package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.account.OnlinerAccount
import io.reactivex.Observable

class ProductInteractor(
    internal val catalogModel: CatalogModel,
    private val authBackend: HttpErrorTransformer,
    private val accountModel: AccountModel
) {

    /**
     * Each access token emitted triggers a product request that asks for all features through
     * "switch_map". That stream and authBackend are both passed to OnlinerAccount.Type.applyErrorTransformer.
     */
    fun getProduct2(productKey: String?): Observable<Product> = OnlinerAccount.Type.applyErrorTransformer(
        accountModel.accessToken()
            .flatMap { token ->
                catalogModel.getProduct(
                    token, productKey, BackendQueries.Features.ALL_FEATURES + "switch_map"
                )
            },
        authBackend
    )

}
