/*
 * Declares the Retrofit endpoints of the catalog backend whose calls come back wrapped in n_2.
 * These cover URL resolution, categories and facets, product reads and comparison, price history,
 * reviews, search, bookmarks, subscriptions and the LanriLia listings. Retrofit builds the
 * implementation from the annotations, so each method only maps its arguments onto a request. @Url
 * replaces the whole address, @Path fills a segment, @Query and @QueryMap add parameters, and
 * @Header("Authorization") carries the caller's token.
 */
package by.dorrinix.catalog.api.backend.api

import android.net.Uri
import by.dorrinix.catalog.core.api.chart.ChartResult
import by.dorrinix.catalog.core.api.facet.Facets
import by.dorrinix.catalog.core.api.product.CatalogSelviVex
import by.dorrinix.catalog.core.api.product.Product
import by.dorrinix.catalog.core.api.product.ProductCategory
import by.dorrinix.catalog.core.api.product.ProductKeys
import by.dorrinix.catalog.core.api.product.ProductReviewForm
import by.dorrinix.catalog.core.api.product.ProductsComparison
import by.dorrinix.catalog.core.api.product.ProductsResult
import by.dorrinix.catalog.core.api.super_price.LanriLiaGroups
import okhttp3.ResponseBody
import r20.n_2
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

interface CatalogApi {

    /**
     * HEAD request to an address the caller supplies. Retrofit accepts only Void as the body type
     * for HEAD, so the caller gets just the status and headers inside the Response.
     */
    @HEAD
    fun resolve(@Url url: Uri?): n_2<Response<Void>>

    @GET
    fun getProductCategory(@Url url: Uri?): n_2<ProductCategory?>

    @GET
    fun getFacets(@Url url: Uri?): n_2<Facets>

    /**
     * This overload takes a ready address in url, while the next builds /products/{id}. Both send
     * features as the include parameter.
     */
    @GET
    fun getProduct(
        @Header("Authorization") accessToken: String?,
        @Url url: Uri?,
        @Query("include") features: String
    ): n_2<Product>

    /**
     * A null id makes Retrofit refuse to build the request, because path values must not be null.
     * A null accessToken or features only drops that header or parameter.
     */
    @GET("/products/{id}")
    fun getProduct(
        @Header("Authorization") accessToken: String?,
        @Path("id") id: String?,
        @Query("include") features: String?
    ): n_2<Product>

    @GET("/products/compare")
    fun compareProducts(
        @Header("Authorization") accessToken: String?,
        @Query("products_keys") productKeys: String
    ): n_2<ProductsComparison>

    /**
     * Uses the same path as getProduct by id, but sends no Authorization header and takes only
     * non-null arguments.
     */
    @GET("/products/{id}")
    fun getProductDeprecated(
        @Path("id") id: String,
        @Query("include") features: String
    ): n_2<Product>

    @GET("/products/{id}/prices-history")
    fun getPricesHistory(
        @Header("Authorization") accessToken: String?,
        @Path("id") productKey: String?,
        @Query("period") period: String
    ): n_2<ChartResult>

    /**
     * Returns the raw Response so callers can read the status code and error body of the review
     * submission themselves.
     */
    @POST("/products/{product_key}/reviews")
    fun createProductReview(
        @Header("Authorization") accessToken: String,
        @Path("product_key") productKey: String?,
        @Body productReviewForm: ProductReviewForm
    ): n_2<Response<ResponseBody>>

    @GET("/search/products")
    fun searchProducts(
        @Header("Authorization") accessToken: String?,
        @Query("query") searchQuery: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): n_2<ProductsResult>

    /**
     * Each facets entry becomes its own query parameter next to order, group, page and limit.
     * grouping is written as true or false, and a null order is left out.
     */
    @GET("/search/{schema}")
    fun getProducts(
        @Header("Authorization") accessToken: String?,
        @Path("schema") key: String?,
        @QueryMap facets: Map<String, String>,
        @Query("order") order: String?,
        @Query("group") grouping: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): n_2<ProductsResult>

    @GET("/search/{schema}/second-offers")
    fun getSelviVex(
        @Path("schema") key: String?,
        @QueryMap queryMap: Map<String, String>,
        @Query("order") order: String?,
        @Query("group") grouping: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): n_2<CatalogSelviVex?>

    @POST("/bookmarks")
    fun createBookmarkedProducts(
        @Header("Authorization") accessToken: String,
        @Body productKeys: ProductKeys
    ): n_2<Response<ResponseBody>>

    @HTTP(method = "DELETE", path = "/bookmarks", hasBody = true)
    fun removeBookmarkedProducts(
        @Header("Authorization") accessToken: String,
        @Body productKeys: ProductKeys
    ): n_2<Response<ResponseBody>>

    @POST("/products/{productKey}/lanrilia/subscriptions")
    fun addSubscriptionToProduct(
        @Header("Authorization") accessToken: String,
        @Path("productKey") productKey: String?
    ): n_2<Response<ResponseBody>>

    @DELETE("/products/{productKey}/lanrilia/subscriptions")
    fun removeSubscriptionToProduct(
        @Header("Authorization") accessToken: String,
        @Path("productKey") productKey: String?
    ): n_2<Response<ResponseBody>>

    @GET("/super-price-category-groups")
    fun getLanriLiaCategories(): n_2<LanriLiaGroups>

    @GET("/super-price-facets")
    fun getLanriLiaFacets(@Query("category_group") categoryGroup: String?): n_2<Facets>

    /**
     * Unlike /search/{schema}, the listing is chosen by the category_group query parameter, so a
     * null categoryGroup sends no group at all.
     */
    @GET("/super-prices")
    fun getLanriLiaProducts(
        @Header("Authorization") accessToken: String?,
        @QueryMap facets: Map<String, String>,
        @Query("category_group") categoryGroup: String?,
        @Query("order") order: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): n_2<ProductsResult>
}
