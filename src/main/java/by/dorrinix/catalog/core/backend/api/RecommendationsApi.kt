/*
 * Coroutine Retrofit calls that fetch accessories for a product, either for the whole product or
 * for one position of it. Both suspend, return the parsed body directly and throw on an HTTP
 * error. Their paths have no leading slash, so they resolve against the base URL's path.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import retrofit2.http.GET
import retrofit2.http.Path

interface RecommendationsApi {
    @GET("catalog/products/{productKey}/accessories")
    suspend fun getAccessories(
        @Path("productKey") productKey: String
    ): List<Accessory>

    /**
     * The limit of 9 is fixed in the template, so callers cannot change it, and the reply is the
     * Accessories wrapper rather than a plain list.
     */
    @GET("catalog/products/{productKey}/positions/{positionId}/accessories?limit=9")
    suspend fun getAccessoriesByOffer(
        @Path("productKey") productKey: String,
        @Path("positionId") positionId: String
    ): Accessories
}
