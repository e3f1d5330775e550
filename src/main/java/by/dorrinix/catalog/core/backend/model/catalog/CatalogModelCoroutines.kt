/*
 * Fetches a single `Product` from `CatalogApiCoroutines` as a one-element cold `Flow`, looked up
 * either by key with a feature list or by `Uri`. Both overloads build the optional authorization
 * header the same way. Both also rethrow any failure through `errorTransformer`, so collectors see
 * the transformed exception instead of the raw one.
 */
package by.dorrinix.catalog.core.backend.model.catalog

import android.net.Uri

import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.api.CatalogApiCoroutines
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CatalogModelCoroutines(
    private val catalogApi: CatalogApiCoroutines,
    private val errorTransformer: ErrorsHandlerTransformer,
) {

    suspend fun getProduct(
        accessToken: String,
        key: String,
        features: List<String> = BackendQueries.Features.ALL_FEATURES,
    ): Flow<Product> {
        // An empty token becomes null, so the request goes out without authorization rather than
        // with a formatted empty value.
        val authorization = accessToken.ifEmpty { null }
            ?.let(BackendAuthenticatorInterceptor::formatAuthorization)
        // The API call runs only when the flow is collected, and each new collection repeats it.
        return flow {
            emit(catalogApi.getProduct(authorization, key, BackendQueries.createList(features)))
        }.catch { it ->
            throw errorTransformer.transformException(it)
        }
    }

    /**
     * Unlike the key overload, the features here always come from
     * `BackendQueries.createProductFeatures()` and cannot be chosen by the caller.
     */
    suspend fun getProduct(
        accessToken: String,
        uri: Uri,
    ): Flow<Product> {
        val authorization = accessToken.ifEmpty { null }
            ?.let(BackendAuthenticatorInterceptor::formatAuthorization)
        return flow {
            emit(catalogApi.getProduct(authorization, uri, BackendQueries.createProductFeatures()))
        }.catch { it ->
            throw errorTransformer.transformException(it)
        }
    }
}
