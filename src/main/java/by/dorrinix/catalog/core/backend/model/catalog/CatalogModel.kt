/*
 * Turns catalog requests into RxJava Observables over CatalogApi for product listings, product
 * details, search, bookmarks, price subscriptions, price history, widgets, navigation and SelviVex
 * listings. Listing methods build a query map from one of three sources: the filter's facets when
 * it has any, otherwise a URL on the navigation element, otherwise a URL on the category. They add
 * order and grouping queries from BackendQueries. Authorized calls build a header from the access
 * token with formatAuthorization. Bookmark and subscription calls turn any unsuccessful HTTP
 * response into an error, and many calls route failures through errorTransformer.
 */
package by.dorrinix.catalog.core.backend.model.catalog

import android.net.Uri
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import by.dorrinix.catalog.core.backend.entity.chart.ChartResult
import by.dorrinix.catalog.core.backend.entity.facet.Facets
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import by.dorrinix.catalog.core.backend.entity.product.CatalogSelviVex
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategoriesResult
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductKeys
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparison
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroups
import by.dorrinix.catalog.core.backend.entity.widgets.PageWidgets
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.backend.error.transformError
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import utils.queryParameters
import retrofit2.HttpException
import retrofit2.Response
import io.reactivex.Observable

/**
 * Holds no state beyond the two injected collaborators, so one instance can serve any number of
 * concurrent requests.
 */
class CatalogModel(
    private val catalogApi: CatalogApi,
    private val errorTransformer: ErrorsHandlerTransformer
) {

    /**
     * Uses the same category both as the key source and as the source of the query map and
     * grouping, with no navigation element.
     */
    fun getProducts(
        category: ProductCategory?,
        filter: CatalogFilter?,
        page: Int = 1,
        limit: Int = 20
    ): Observable<ProductsResult> {
        return getProducts(category, null, filter, category, page, limit)
    }

    /**
     * Asks for a single-item page (page 1, limit 1) and keeps only productsCount, so the total is
     * fetched without transferring a full page.
     */
    fun getProductsCount(category: ProductCategory, filter: CatalogFilter): Observable<Int> {
        return getProducts(category, filter, limit = 1)
            .map { it.productsCount }
    }

    /**
     * Navigation-element variant: its searchProductsUrl is used only when the filter has no
     * facets, and the page size stays at the default 20.
     */
    fun getProducts(
        navigationElement: NavigationElement?,
        category: ProductCategory?,
        filter: CatalogFilter?,
        page: Int
    ): Observable<ProductsResult> {
        return getProducts(category, navigationElement, filter, category, page)
    }

    /**
     * Facets from the filter take priority over the navigation element's lanriliaUrl. Errors are
     * not passed through errorTransformer here.
     */
    fun getLanriLiaProducts(
        filter: CatalogFilter? = null,
        categoryGroup: String? = null,
        navigationElement: NavigationElement?,
        page: Int = 1,
        limit: Int = 20
    ): Observable<ProductsResult> {
        return catalogApi.getLanriLiaProducts(
            facets = queryMapForSuperPrices(filter, navigationElement),
            categoryGroup = categoryGroup,
            order = BackendQueries.createOrderQuery(filter?.getCatalogOrder()),
            page = page,
            limit = limit
        )
    }

    /**
     * productCategory supplies the request key, while category drives the query map and grouping.
     * Both public callers pass the same object for the two. A null filter passes a null order to
     * createOrderQuery.
     */
    private fun getProducts(
        productCategory: ProductCategory?,
        navigationElement: NavigationElement?,
        filter: CatalogFilter?,
        category: ProductCategory?,
        page: Int = 1,
        limit: Int = 20
    ): Observable<ProductsResult> {
        return catalogApi.getProducts(
            key = productCategory?.key,
            queryMap = queryMapForProducts(category, filter, navigationElement),
            order = BackendQueries.createOrderQuery(filter?.getCatalogOrder()),
            grouping = BackendQueries.createGroupingQuery(category, filter?.getCatalogOrder()),
            page = page,
            limit = limit
        )
    }

    /**
     * Priority: non-empty facets, then the navigation element's search URL query, then the
     * category's productsUrl query, else an empty map. For example, with an empty filter and a
     * navigation element that has a searchProductsUrl, the category URL is ignored.
     */
    private fun queryMapForProducts(
        productCategory: ProductCategory?,
        filter: CatalogFilter?,
        navigationElement: NavigationElement? = null
    ): Map<String, String> {
        return if (filter != null && !filter.isEmptyFacetsState()) {
            BackendQueries.createFacetQueries(FilterType.CATALOG_PRODUCTS, filter)
        } else if (navigationElement?.searchProductsUrl != null) {
            navigationElement.searchProductsUrl?.queryParameters as MutableMap<String, String>
        } else {
            productCategory?.productsUrl?.queryParameters ?: emptyMap()
        }
    }

    /**
     * Same facet-first rule as queryMapForProducts, but there is no category fallback, so without
     * facets or a lanriliaUrl products URL no facet parameters are sent.
     */
    private fun queryMapForSuperPrices(
        filter: CatalogFilter?,
        navigationElement: NavigationElement? = null
    ): Map<String, String> {
        return if (filter != null && !filter.isEmptyFacetsState()) {
            BackendQueries.createFacetQueries(FilterType.SUPER_PRICE, filter)
        } else if (navigationElement?.lanriliaUrl?.productsUrl != null) {
            navigationElement.lanriliaUrl?.productsUrl?.queryParameters as MutableMap<String, String>
        } else {
            emptyMap()
        }
    }

    /**
     * An empty token sends no Authorization header. Passing null features requests the product
     * without the extra feature list.
     */
    fun getShortProduct(accessToken: String, key: String?): Observable<Product> {
        val authHeader = if (accessToken.isEmpty()) null else BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        return catalogApi.getProduct(authHeader, key, null).transformError(errorTransformer)
    }

    /**
     * The feature names, by default ALL_FEATURES, are combined into one query value by createList.
     */
    fun getProduct(
        accessToken: String,
        key: String?,
        features: List<String> = BackendQueries.Features.ALL_FEATURES
    ): Observable<Product> {
        val authHeader = if (accessToken.isEmpty()) null else BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        return catalogApi.getProduct(authHeader, key, BackendQueries.createList(features)).transformError(errorTransformer)
    }

    /**
     * Looks the product up by URI. Unlike the key-based variants, errors reach the subscriber
     * without errorTransformer.
     */
    fun getProduct(
        accessToken: String,
        uri: Uri?
    ): Observable<Product> {
        val authHeader = if (accessToken.isEmpty()) null else BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        return catalogApi.getProduct(authHeader, uri, BackendQueries.createProductFeatures())
    }

    /**
     * Sends no authorization header at all and uses the older endpoint with the standard product
     * features.
     */
    fun getProduct(
        key: String
    ): Observable<Product> {
        return catalogApi.getProductDeprecated(key, BackendQueries.createProductFeatures())
    }

    /**
     * Keys are joined with commas in the set's iteration order. Because the input is a Set, a key
     * cannot appear twice, and an empty set sends an empty string.
     */
    fun compareProducts(productKeys: Set<String>): Observable<ProductsComparison> {
        return catalogApi.compareProducts(productKeys.joinToString(",")).transformError(errorTransformer)
    }


    /**
     * The !! throws NullPointerException when subcategoryUrls is null. This happens on the calling
     * thread before any Observable exists, so it is not delivered through onError.
     */
    fun productCategory(navigationElement: NavigationElement): Observable<ProductCategory> {
        return catalogApi.getProductCategory(navigationElement.subcategoryUrls!!.categoryUrl)
    }

    /**
     * Loads the facets from the URL the category itself carries rather than from a key.
     */
    fun getFacets(productCategory: ProductCategory): Observable<Facets> {
        return catalogApi.getFacets(productCategory.facetsUrl)
    }

    fun getLanriLiaFacets(categoryGroup: String? = null): Observable<Facets> {
        return catalogApi.getLanriLiaFacets(categoryGroup)
    }

    /**
     * Search productCategory by specific string
     * @param searchQuery query for search
     * @return list of productCategories
     */
    fun searchProductCategories(searchQuery: String): Observable<ProductCategoriesResult> {
        return catalogApi.searchProductCategories(searchQuery).transformError(errorTransformer)
    }

    /**
     * Search products by specific string
     * @param query query for search
     * @param page page number
     * @return list of products
     */
    fun searchProducts(query: String, page: Int): Observable<ProductsResult> {
        // The page size is fixed at 20 and cannot be changed by callers.
        return catalogApi.searchProducts(query, page, 20).transformError(errorTransformer)
    }

    /**
     * The header is always built, even from an empty token. A successful (2xx) response becomes
     * true, and any other status becomes an HttpException carrying the response, so this
     * Observable never emits false.
     */
    fun addToBookmark(accessToken: String, productKeys: ProductKeys): Observable<Boolean> {
        val authHeader = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        val bookmarkResponseObservable = catalogApi.createBookmarkedProducts(authHeader, productKeys)
        val booleanObservable = bookmarkResponseObservable.flatMap { responseSend ->
            if (responseSend.isSuccessful) {
                return@flatMap Observable.just(true)
            }
            Observable.error<Boolean>(HttpException(responseSend))
        }
        return booleanObservable.transformError(errorTransformer)
    }

    /**
     * Same success-to-true and failure-to-HttpException mapping as addToBookmark.
     */
    fun removeFromBookmark(accessToken: String, productKeys: ProductKeys): Observable<Boolean> {
        val authHeader = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        val bookmarkResponseObservable = catalogApi.removeBookmarkedProducts(authHeader, productKeys)
        return bookmarkResponseObservable.flatMap { response ->
            if (response.isSuccessful) Observable.just(true)
            else Observable.error<Boolean>(HttpException(response))
        }.transformError(errorTransformer)
    }

    /**
     * Clears every bookmark of the token's user, with the same true-or-error result.
     */
    fun removeAllBookmarks(accessToken: String): Observable<Boolean> {
        val authHeader = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        val bookmarkResponseObservable = catalogApi.removeAllBookmarks(authHeader)
        return bookmarkResponseObservable.flatMap { response ->
            if (response.isSuccessful) Observable.just(true)
            else Observable.error<Boolean>(HttpException(response))
        }.transformError(errorTransformer)
    }

    /**
     * Always sends an authorization header, even for an empty token. Paging defaults to page 1
     * with 20 items.
     */
    fun getBookmarkedProducts(
        accessToken: String,
        page: Int = 1,
        limit: Int = 20
    ): Observable<ProductsResult> {
        val header = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        return catalogApi.getBookmarkedProducts(header, page, limit).transformError(errorTransformer)
    }

    /**
     * Like the product reads, an empty token means the request goes out without a header. The
     * chart period is sent as its period value.
     */
    fun getPriceHistory(
        accessToken: String,
        productKey: String?,
        chartPeriod: ChartPeriod
    ): Observable<ChartResult> {
        var authHeader: String? = null
        if (!accessToken.isEmpty()) {
            authHeader = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        }

        return catalogApi.getPricesHistory(authHeader, productKey, chartPeriod.period).transformError(errorTransformer)
    }

    /**
     * Emits true on a successful response and otherwise errors with HttpException before
     * errorTransformer is applied.
     */
    fun addSubscriptionToProduct(token: String, productKey: String?): Observable<Boolean> =
        catalogApi.addSubscriptionToProduct(BackendAuthenticatorInterceptor.formatAuthorization(token), productKey)
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }.transformError(errorTransformer)

    fun removeSubscriptionToProduct(token: String, productKey: String?): Observable<Boolean> =
        catalogApi.removeSubscriptionToProduct(BackendAuthenticatorInterceptor.formatAuthorization(token), productKey)
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }.transformError(errorTransformer)


    /**
     * A null version is passed through to the API unchanged.
     */
    fun getPageOfWidgets(version: String? = null): Observable<PageWidgets> =
        catalogApi.getPageOfWidgets(version = version).transformError(errorTransformer)

    /**
     * Returns the raw response with no status check, so a caller must inspect the code or headers
     * itself.
     */
    fun resolve(url: Uri?): Observable<Response<Void>> {
        return catalogApi.resolve(url).transformError(errorTransformer)
    }

    /**
     * Convenience form with no navigation element and the default limit of 20.
     */
    fun getSelviVex(
        category: ProductCategory,
        filter: CatalogFilter,
        page: Int
    ): Observable<CatalogSelviVex> {
        return getSelviVex(category, null, filter, page)
    }

    /**
     * Fetches one item (limit 1) and keeps only total.
     */
    fun getSelviVexCount(
        category: ProductCategory,
        navigationElement: NavigationElement?,
        filter: CatalogFilter
    ): Observable<Int> {
        return getSelviVex(category, navigationElement, filter, limit = 1)
            .map { it.total }
    }

    /**
     * Order and grouping come from getEvlaDorOrder instead of getCatalogOrder. The key is always
     * the category's, since category is non-null here.
     */
    fun getSelviVex(
        category: ProductCategory,
        navigationElement: NavigationElement?,
        filter: CatalogFilter,
        page: Int = 1,
        limit: Int = 20
    ): Observable<CatalogSelviVex> {
        return catalogApi.getSelviVex(
            key = category.key,
            queryMap = queryMapForSelviVex(category, filter, navigationElement),
            order = BackendQueries.createOrderQuery(filter.getEvlaDorOrder()),
            grouping = BackendQueries.createGroupingQuery(category, filter.getEvlaDorOrder()),
            page = page,
            limit = limit
        )
    }

    /**
     * Priority: non-empty facets, then the navigation element's searchSelviVexUrl query, then the
     * category's selviVexUrl query, else an empty HashMap.
     */
    private fun queryMapForSelviVex(
        category: ProductCategory,
        filter: CatalogFilter,
        navigationElement: NavigationElement?
    ): Map<String, String> {
        return if (!filter.isEmptyFacetsState()) {
            BackendQueries.createFacetQueries(FilterType.CATALOG_SECOND_OFFERS, filter)
        } else if (navigationElement?.searchSelviVexUrl != null) {
            navigationElement.searchSelviVexUrl!!.queryParameters
        } else if (category.selviVexUrl != null) {
            category.selviVexUrl.queryParameters
        } else hashMapOf()
    }

    /**
     * None of the last three calls go through errorTransformer, so raw network errors reach
     * subscribers.
     */
    fun getLanriLiaCategories(): Observable<LanriLiaGroups> {
        return catalogApi.getLanriLiaCategories()
    }

    fun productCategory(productCategory: ProductCategory): Observable<ProductCategory> {
        return catalogApi.getProductCategory(productCategory.url)
    }

    fun getNavigationClassifiers(): Observable<NavigationResponse> {
        return catalogApi.getNavigationClassifiers()
    }
}
