/*
 * Declares suspend Retrofit endpoints for the same catalog backend, adding reviews, category
 * search, bookmark listing and counters, clearing all bookmarks, and navigation. Each call
 * suspends until the reply is parsed. Where the return type is a plain model, a non-2xx reply is
 * thrown to the caller as an HttpException. Methods returning Response<ResponseBody> or
 * Response<Void> hand back the status and body without throwing. Endpoints shared with CatalogApi
 * use the same paths and parameter names.
 */
package by.dorrinix.catalog.api.backend.api

import android.net.Uri
import by.dorrinix.catalog.core.api.facet.Facets
import by.dorrinix.catalog.core.api.navigation.NavigationElementGroup
import by.dorrinix.catalog.core.api.navigation.NavigationResponse
import by.dorrinix.catalog.core.api.product.CatalogSelviVex
import by.dorrinix.catalog.core.api.product.Product
import by.dorrinix.catalog.core.api.product.ProductCategoriesResult
import by.dorrinix.catalog.core.api.product.ProductCategory
import by.dorrinix.catalog.core.api.product.ProductKeys
import by.dorrinix.catalog.core.api.product.ProductReviewsResult
import by.dorrinix.catalog.core.api.product.ProductsComparison
import by.dorrinix.catalog.core.api.product.ProductsResult
import by.dorrinix.catalog.core.api.product.TotalCount
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CatalogApiCoroutines {

    /**
     * This is the only nullable result here. Retrofit's Kotlin support throws when a non-null
     * return type receives an empty body, whereas getFacets returns null instead.
     */
    @GET
    suspend fun getFacets(@Url url: Uri?): Facets?

    @GET
    suspend fun getProduct(
        @Header("Authorization") accessToken: String?,
        @Url url: Uri?,
        @Query("include") features: String
    ): Product

    @GET("/products/{id}")
    suspend fun getProduct(
        @Header("Authorization") accessToken: String?,
        @Path("id") id: String?,
        @Query("include") features: String?
    ): Product

    @HEAD
    suspend fun resolve(@Url url: Uri?): Response<Void>

    @GET
    suspend fun getProductCategory(@Url url: Uri?): ProductCategory

    /**
     * Reviews are read from an address the caller supplies, with order, page and limit appended as
     * query parameters.
     */
    @GET
    suspend fun getProductReviews(
        @Url url: Uri?,
        @Query("order") order: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ProductReviewsResult

    @GET("/products/compare")
    suspend fun compareProducts(
        @Header("Authorization") accessToken: String?,
        @Query("products_keys") productKeys: String
    ): ProductsComparison

    @GET("/search/products")
    suspend fun searchProducts(
        @Header("Authorization") accessToken: String?,
        @Query("query") searchQuery: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ProductsResult

    @GET("/search/schemas")
    suspend fun searchProductCategories(@Query("query") searchQuery: String): ProductCategoriesResult

    @GET("/search/{schema}")
    suspend fun getProducts(
        @Header("Authorization") accessToken: String?,
        @Path("schema") key: String?,
        @QueryMap facets: Map<String, String>,
        @Query("order") order: String?,
        @Query("group") grouping: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ProductsResult

    @GET("/search/{schema}/second-offers")
    suspend fun getSelviVex(
        @Path("schema") key: String?,
        @QueryMap queryMap: Map<String, String>,
        @Query("order") order: String?,
        @Query("group") grouping: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CatalogSelviVex

    /**
     * The include=product part is fixed in the path, and Retrofit appends page and limit after it.
     * For example, page 2 and limit 20 give /bookmarks?include=product&page=2&limit=20.
     */
    @GET("/bookmarks?include=product")
    suspend fun getBookmarkedProducts(
        @Header("Authorization") accessToken: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ProductsResult

    /**
     * Overloads getBookmarkedProducts by arity. With only a token it fetches the bookmark total
     * from /bookmarks/counters instead of a page of products.
     */
    @GET("/bookmarks/counters")
    suspend fun getBookmarkedProducts(@Header("Authorization") accessToken: String): TotalCount

    @POST("/bookmarks")
    suspend fun createBookmarkedProducts(
        @Header("Authorization") accessToken: String,
        @Body productKeys: ProductKeys
    ): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "/bookmarks", hasBody = true)
    suspend fun removeBookmarkedProducts(
        @Header("Authorization") accessToken: String,
        @Body productKeys: ProductKeys
    ): Response<ResponseBody>

    /**
     * Clearing all bookmarks is a POST to its own path with no body, unlike
     * removeBookmarkedProducts, which sends the keys to delete.
     */
    @POST("/bookmarks/delete-all")
    suspend fun removeAllBookmarks(@Header("Authorization") accessToken: String): Response<ResponseBody>

    @POST("/products/{productKey}/lanrilia/subscriptions")
    suspend fun addSubscriptionToProduct(
        @Header("Authorization") accessToken: String,
        @Path("productKey") productKey: String?
    ): Response<ResponseBody>

    @DELETE("/products/{productKey}/lanrilia/subscriptions")
    suspend fun removeSubscriptionToProduct(
        @Header("Authorization") accessToken: String,
        @Path("productKey") productKey: String?
    ): Response<ResponseBody>

    @GET("/super-price-facets")
    suspend fun getLanriLiaFacets(@Query("category_group") categoryGroup: String?): Facets

    @GET("/super-prices")
    suspend fun getLanriLiaProducts(
        @Header("Authorization") accessToken: String?,
        @QueryMap facets: Map<String, String>,
        @Query("category_group") categoryGroup: String?,
        @Query("order") order: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ProductsResult

    @GET("/navigation")
    suspend fun getNavigationClassifiers(): NavigationResponse

    /**
     * Takes a non-null address and decodes the body as a bare list of groups rather than as a
     * wrapper object.
     */
    @GET
    suspend fun getNavigationElements(@Url url: Uri): List<NavigationElementGroup>
}
