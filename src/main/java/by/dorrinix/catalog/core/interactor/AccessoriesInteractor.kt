/*
 * Exposes the recommendation model's accessory queries as flows whose upstream work runs on the IO
 * dispatcher, while collection stays in the caller's context.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import by.dorrinix.catalog.core.backend.model.recommendations.RecommendationsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class AccessoriesInteractor(private val recommendationsModel: RecommendationsModel) {

    suspend fun getProductAccessories(productKey: String): Flow<List<Accessory>> {
        // flowOn moves only the operators above it, so anything the caller chains after this still
        // runs in the collector's context.
        return recommendationsModel.getProductAccessories(productKey).flowOn(Dispatchers.IO)
    }

    suspend fun getProductAccessoriesByOffer(productKey: String, offerKey: String):
            Flow<Accessories> {
        return recommendationsModel.getProductAccessoriesByOffer(productKey, offerKey).flowOn(Dispatchers.IO)
    }

}
