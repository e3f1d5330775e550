/*
 * Loads a product by URI or by product key. Each access token the account emits starts a fresh
 * request, and any request still running for an earlier token is dropped.
 */
package by.dorrinix.catalog.core.interactor

import android.net.Uri
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModelCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flatMapLatest

class ProductInteractor2(
        val catalogModel: CatalogModelCoroutines,
        val accountModel: AccountModel
) {

    /**
     * flowOn moves the token flow and the catalog request onto Dispatchers.IO, while collection
     * stays in the caller's context.
     */
    suspend fun getProduct(uri: Uri): Flow<Product> =
        accountModel.accessTokenFlowWithoutError().flatMapLatest { catalogModel.getProduct(it, uri) }.flowOn(Dispatchers.IO)

    /**
     * Unlike the URI variant, this request passes the product feature set from BackendQueries.
     */
    suspend fun getProduct(productKey: String): Flow<Product> =
            accountModel.accessTokenFlowWithoutError().flatMapLatest { catalogModel.getProduct(it, productKey, BackendQueries.Features.PRODUCT_FEATURES) }.flowOn(Dispatchers.IO)
}
