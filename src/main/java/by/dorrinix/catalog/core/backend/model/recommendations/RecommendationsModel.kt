/*
 * Wraps recommendation API calls in cold Kotlin flows that each emit one response when collected
 * and pass any failure through the shared HTTP error transformer. The plain accessory lookup turns
 * a not-found result into an empty list. The offer-specific lookup turns not-found and
 * connectivity failures into one loading-failure exception. Any other transformed error is
 * rethrown to the collector.
 */
package by.dorrinix.catalog.core.backend.model.recommendations

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.api.RecommendationsApi
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import by.dorrinix.catalog.screen.product_offers.exception.AccessoriesLoadingFailException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class RecommendationsModel(
    private val recommendationsApi: RecommendationsApi,
    private val errorTransformer: HttpErrorTransformer
) {

    /**
     * Collecting emits exactly one list; a failure that transforms to NotFoundException yields an
     * empty list instead of an error, so a missing product reads as having no accessories.
     */
    suspend fun getProductAccessories(productKey: String): Flow<List<Accessory>> = flow {
        emit(recommendationsApi.getAccessories(productKey))
    }.catch { e -> when (val t = errorTransformer.transformException(e)) {
        is NotFoundException -> emit(listOf())
        else -> throw t
    }
    }

    suspend fun getProductAccessoriesByOffer(
        productKey: String,
        positionId: String
    ): Flow<Accessories> = flow {
        emit(recommendationsApi.getAccessoriesByOffer(productKey, positionId))
    }.catch { e -> when (val t = errorTransformer.transformException(e)) {
        is NotFoundException,
        is InternetException -> throw AccessoriesLoadingFailException()
        else -> throw t
    }
    }

}
