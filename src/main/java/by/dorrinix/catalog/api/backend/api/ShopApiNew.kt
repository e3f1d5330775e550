/*
 * Declares shop.api endpoints for shop category lists, category schemas, filtered shop positions
 * and shop info. Three of these calls come in pairs: one wrapped in n_2 or z_2, and a suspend twin
 * ending in New that uses the same path.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.shop.Shop
import by.dorrinix.catalog.core.api.shop.ShopCategories
import by.dorrinix.catalog.core.api.shop.ShopInfo
import by.dorrinix.catalog.core.api.shop.ShopProductsResult
import by.dorrinix.catalog.core.api.shop.schema.ShopSchema
import r20.n_2
import r20.z_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ShopApiNew {

    @GET("/shop.api/schemas/shops/{id}/categories")
    fun getShopCategories(@Path("id") shopId: Long?): n_2<ShopCategories>

    @GET("/shop.api/schemas/shops/{id}/categories")
    suspend fun getShopCategoriesNew(@Path("id") shopId: Long?): ShopCategories

    /**
     * A null category leaves that query parameter out.
     */
    @GET("/shop.api/schemas/shops/{shopId}/positions")
    fun getShopSchemas(
        @Path("shopId") shopId: Long?,
        @Query("category") category: String?
    ): n_2<ShopSchema>

    @GET("/shop.api/schemas/shops/{shopId}/positions")
    suspend fun getShopSchemasNew(
        @Path("shopId") shopId: Long?,
        @Query("category") category: String?
    ): ShopSchema

    /**
     * Each facets entry becomes its own query pair next to the named parameters. A null token,
     * order, town_id or category is omitted, while Retrofit rejects a null shopId because it fills
     * a path segment.
     */
    @GET("/shop.api/shops/{id}/positions")
    fun getShopPositions(
        @Header("Authorization") accessToken: String?,
        @Path("id") shopId: Long?,
        @QueryMap facets: Map<String, String>,
        @Query("order") order: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("town_id") geoTownId: Int?,
        @Query("categories[]") category: String?
    ): n_2<ShopProductsResult>

    @GET("/shop.api/shops/{id}")
    fun getPersonalShop(@Path("id") shopId: Long): z_2<ShopInfo>

    @GET("/shop.api/shops/{id}")
    suspend fun getPersonalShopNew(@Path("id") shopId: Long): ShopInfo

    /**
     * Sends the same request as ShopApi.getShopsNew, declared again on this interface.
     */
    @GET("/shops?include=order_processing")
    suspend fun getShops(@Query("ids") shopIds: String?): List<Shop>
}
