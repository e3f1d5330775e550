/*
 * Declares Retrofit endpoints for catalog browsing as RxJava Observables. They cover widget pages,
 * navigation, search, product details and reviews, bookmarks, subscriptions, price history and
 * comparison. Several calls take an android.net.Uri through @Url, which replaces the relative path
 * entirely, so the caller supplies the whole address. Authorization is passed per call, and where
 * the token is nullable, Retrofit drops the header for null so the request goes out without it.
 */
package by.dorrinix.catalog.core.backend.api

import android.net.Uri

import by.dorrinix.catalog.core.backend.entity.chart.ChartResult
import by.dorrinix.catalog.core.backend.entity.facet.Facets
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import by.dorrinix.catalog.core.backend.entity.product.CatalogSelviVex
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategoriesResult
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductKeys
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsResult
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparison
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroups
import by.dorrinix.catalog.core.backend.entity.widgets.PageWidgets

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

import io.reactivex.Observable

interface CatalogApi {
    /**
     * pageId defaults to main, so callers that omit it fetch that page; a null version drops the
     * version query.
     */
    @GET("/pages/{page_id}")
    fun getPageOfWidgets(@Path("page_id") pageId: String = "main", @Query("version") version: String?): Observable<PageWidgets>

    @GET("/navigation")
    fun getNavigationClassifiers(): Observable<NavigationResponse>

    /**
     * The caller provides the whole address, which Retrofit uses in place of a fixed path on the
     * base URL.
     */
    @GET
    fun getNavigationElements(@Url url: Uri): Observable<List<NavigationElementGroup>>

    @GET
    fun getShop(@Url url: Uri?): Observable<Shop>

    @GET("/search/schemas")
    fun searchProductCategories(@Query("query") searchQuery: String): Observable<ProductCategoriesResult>

    @GET("/search/products")
    fun searchProducts(@Query("query") searchQuery: String,
                       @Query("page") page: Int,
                       @Query("limit") limit: Int): Observable<ProductsResult>

    /**
     * Filters arrive as a QueryMap, with each entry becoming its own query parameter beside order,
     * group, page and limit, and a null order is left out; getProducts below uses the same shape
     * against /search/{schema}.
     */
    @GET("/search/{schema}/second-offers")
    fun getSelviVex(@Path("schema") key: String?,
                        @QueryMap queryMap: Map<String, String>,
                        @Query("order") order: String?,
                        @Query("group") grouping: Boolean,
                        @Query("page") page: Int,
                        @Query("limit") limit: Int): Observable<CatalogSelviVex>


    @GET
    fun getFacets(@Url uri: Uri?): Observable<Facets>

    @GET("/search/{schema}")
    fun getProducts(@Path("schema") key: String?,
                    @QueryMap queryMap: Map<String, String>,
                    @Query("order") order: String?,
                    @Query("group") grouping: Boolean,
                    @Query("page") page: Int,
                    @Query("limit") limit: Int): Observable<ProductsResult>

    /**
     * The caller supplies the URL, and ordering and paging are appended to it as query parameters.
     */
    @GET
    fun getProductReviews(@Url url: Uri?,
                          @Query("order") order: String,
                          @Query("page") page: Int,
                          @Query("limit") limit: Int): Observable<ProductReviewsResult>

    /**
     * Paged bookmarks with products included; the overload below takes no paging and asks for up
     * to 1000 in one request.
     */
    @GET("/bookmarks?include=product")
    fun getBookmarkedProducts(@Header("Authorization") accessToken: String,
                              @Query("page") page: Int,
                              @Query("limit") limit: Int): Observable<ProductsResult>

    @GET("/bookmarks?limit=1000")
    fun getBookmarkedProducts(@Header("Authorization") accessToken: String): Observable<ProductsResult>

    @POST("/bookmarks/delete-all")
    fun removeAllBookmarks(@Header("Authorization") accessToken: String): Observable<Response<ResponseBody>>

    /**
     * Overloads getProduct, where this one takes a full URL and the next one a product id in
     * /products/{id}; in both, a null token omits the Authorization header.
     */
    @GET
    fun getProduct(@Header("Authorization") accessToken: String?,
                   @Url url: Uri?,
                   @Query("include") features: String): Observable<Product>

    @GET("/products/{id}")
    fun getProduct(@Header("Authorization") accessToken: String?,
                   @Path("id") id: String?,
                   @Query("include") features: String?): Observable<Product>

    /**
     * Same endpoint as the id overload, but sent without a token and with non-null arguments only.
     */
    @GET("/products/{id}")
    fun getProductDeprecated(@Path("id") id: String,
                             @Query("include") features: String): Observable<Product>

    @GET
    fun getProductCategory(@Url url: Uri?): Observable<ProductCategory>

    /**
     * category_group is optional, and a null value drops it from the query.
     */
    @GET("/super-price-facets")
    fun getLanriLiaFacets(@Query("category_group") categoryGroup: String?): Observable<Facets>

    /**
     * Facet selections become query parameters beside category_group, order and paging.
     */
    @GET("/super-prices")
    fun getLanriLiaProducts(@QueryMap facets: Map<String, String>,
                              @Query("category_group") categoryGroup: String?,
                              @Query("order") order: String?,
                              @Query("page") page: Int,
                              @Query("limit") limit: Int): Observable<ProductsResult>

    @GET("/super-price-category-groups")
    fun getLanriLiaCategories(): Observable<LanriLiaGroups>

    /**
     * Subscribing and unsubscribing share one path and differ only in POST versus DELETE.
     */
    @POST("/products/{productKey}/lanrilia/subscriptions")
    fun addSubscriptionToProduct(@Header("Authorization") accessToken: String, @Path("productKey") productKey: String?): Observable<Response<ResponseBody>>


    @POST("/bookmarks")
    fun createBookmarkedProducts(@Header("Authorization") accessToken: String, @Body productKeys: ProductKeys): Observable<Response<ResponseBody>>


    @DELETE("/products/{productKey}/lanrilia/subscriptions")
    fun removeSubscriptionToProduct(@Header("Authorization") accessToken: String, @Path("productKey") productKey: String?): Observable<Response<ResponseBody>>

    @HTTP(method = "DELETE", path = "/bookmarks", hasBody = true)
    fun removeBookmarkedProducts(@Header("Authorization") accessToken: String, @Body productKeys: ProductKeys): Observable<Response<ResponseBody>>

    @POST("/products/{product_key}/reviews")
    fun createProductReview(@Header("Authorization") accessToken: String, @Path("product_key") productKey: String?, @Body productReviewForm: ProductReviewForm): Observable<Response<ResponseBody>>

    @GET("/products/{id}/prices-history")
    fun getPricesHistory(@Header("Authorization") accessToken: String?, @Path("id") productKey: String?, @Query("period") period: String): Observable<ChartResult>

    /**
     * products_keys is a single string, so several keys have to be joined by the caller before the
     * call.
     */
    @GET("/products/compare")
    fun compareProducts(@Query("products_keys") productKeys: String): Observable<ProductsComparison>

    /**
     * HEAD returns only status and headers, hence Response<Void>: there is no body to parse, and
     * the caller reads the outcome from the response itself.
     */
    @HEAD
    fun resolve(@Url url: Uri?): Observable<Response<Void>>
}
