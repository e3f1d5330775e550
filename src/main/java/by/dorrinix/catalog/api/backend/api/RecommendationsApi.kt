/*
 * Fetches accessory recommendations for a product or for one of its positions, using paths
 * resolved under the base URL's path. The second path fixes limit=9.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.accessories.Accessories
import by.dorrinix.catalog.core.api.accessories.Accessory
import retrofit2.http.GET
import retrofit2.http.Path

interface RecommendationsApi {

    @GET("catalog/products/{productKey}/accessories")
    suspend fun getAccessories(@Path("productKey") productKey: String?): List<Accessory>

    @GET("catalog/products/{productKey}/positions/{positionId}/accessories?limit=9")
    suspend fun getAccessoriesByOffer(@Path("productKey") productKey: String?, @Path("positionId") positionId: String?): Accessories

}
