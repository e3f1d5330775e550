/*
 * Both overloads fetch a Product from CatalogModel once accessTokenOrError emits a token. The
 * first requests it by key, together with the product feature set from BackendQueries. The second
 * requests it by Uri.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import android.net.Uri
import io.reactivex.Observable

class GetProductInteractor(private val catalogModel: CatalogModel, private val errorTransformer: ErrorTransformer, private val accountModel: AccountModel) {
    fun getProduct(schemaKey: String, key: String): Observable<Product> {
        // Chaining with flatMap means no product request is made until a token has been emitted.
        return accountModel.accessTokenOrError().flatMap { catalogModel.getProduct(it, key, BackendQueries.Features.PRODUCT_FEATURES) }
    }
    fun getProduct(schemaKey: String, uri: Uri): Observable<Product> {
        return accountModel.accessTokenOrError().flatMap { catalogModel.getProduct(it, uri) }
    }
}
