/*
 * Retrofit calls under the shop.api prefix that read one shop, its category schema, its positions
 * filtered by facets and the position schema for a category.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategories
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.entity.shop.ShopProductsResult
import by.dorrinix.catalog.core.backend.entity.shop.schema.ShopSchema
import io.reactivex.Single
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ShopApiNew {

    @GET("/shop.api/shops/{id}")
    fun getPersonalShop(
        @Path("id") shopId: Long
    ): Single<ShopInfo>

    @GET("/shop.api/schemas/shops/{id}/categories")
    fun getShopCategories(@Path("id") shopId: Long?): Observable<ShopCategories>

    /**
     * Each facets entry becomes its own query parameter, and Retrofit throws on a null key or
     * value. category is sent as one categories[] value and omitted when null.
     */
    @GET("/shop.api/shops/{id}/positions")
    fun getShopPositions(
        @Path("id") shopId: Long?,
        @QueryMap facets: Map<String, String>,
        @Query("order") order: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("town_id") geoTownId: Int?,
        @Query("categories[]") category: String?
    ): Observable<ShopProductsResult>

    /**
     * category is dropped when null, so the schema is then requested without a category.
     */
    @GET("/shop.api/schemas/shops/{shopId}/positions")
    fun getShopSchemas(
        @Path("shopId") shopId: Long?,
        @Query("category") category: String?
    ): Observable<ShopSchema>
}
