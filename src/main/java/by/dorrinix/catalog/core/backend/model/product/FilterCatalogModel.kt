/*
 * Holds the editable catalog filter for one category or navigation element, next to a second
 * filter that records the loaded state so that changes can be detected. initialize seeds both
 * filters from FiltersCatalogStorage, and it must run before loadInFilterFacets, order and count,
 * which otherwise throw InitializeException. loadInFilterFacets gets facets either from the
 * LanriLia source or from the category facets request. updateFacetsAfterLoading then puts those
 * facets on both filters, derives the facets state from the navigation element's search URL and
 * saves the filter back to storage. count picks one of three count requests by filter type, and
 * each request sends the current filter.
 */
package by.dorrinix.catalog.core.backend.model.product

import android.net.Uri

import by.dorrinix.catalog.core.backend.BackendUris
import by.dorrinix.catalog.core.backend.entity.facet.Facets
import by.dorrinix.catalog.core.backend.entity.facet.FacetsState
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.exception.InitializeException
import by.dorrinix.catalog.core.interactor.CatalogFiltersInteractor
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor
import by.dorrinix.catalog.core.interactor.LanriLiaFacetsMapper

import utils.queryParameters

import io.reactivex.Observable

import by.dorrinix.authentication.core.account.OnlinerAccount

class FilterCatalogModel(
    private val facetsInteractor: CatalogFiltersInteractor,
    private val catalogModel: CatalogModel,
    private val filtersCatalogStorage: FiltersCatalogStorage,
    private val lanriLiaInteractor: LanriLiaInteractor
) {
    /**
     * This is the filter the user edits. originalFilter gets the same facets and URL-derived
     * state, so isFilterChanged reports only changes made after loading.
     */
    var filter: CatalogFilter = CatalogFilter.empty()
    var originalFilter: CatalogFilter = CatalogFilter.empty()

    private lateinit var filterType: FilterType
    private var productCategory: ProductCategory? = null
    private var navigationElement: NavigationElement? = null
    private var filterFromStorage: CatalogFilter = CatalogFilter.empty()
    private var isInitialized: Boolean = false
    private var fromLanriLia: Boolean = false
    private var lanriLiaGroup: String? = null
    /**
     * This is the group whose facets were last requested from LanriLia. If lanriLiaGroup differs
     * from it, loadInFilterFacets reloads.
     */
    private var originalLanriLiaGroup: String? = null


    fun initialize(
        productCategory: ProductCategory?,
        navigationElement: NavigationElement?,
        type: FilterType? = null,
        fromLanriLia: Boolean = false,
        lanriLiaGroup: String? = null
    ) {
        this.productCategory = productCategory
        this.navigationElement = navigationElement
        this.filterType = type ?: FilterType.CATALOG_PRODUCTS
        this.fromLanriLia = fromLanriLia
        this.lanriLiaGroup = lanriLiaGroup
        // When storage holds no filter for this category and element, an empty filter is used.
        this.filterFromStorage = filtersCatalogStorage.getFilter(productCategory, navigationElement) ?: CatalogFilter.empty()
        // The two filters are separate CatalogFilter instances built from the stored filter,
        // rather than one shared object.
        this.originalFilter = CatalogFilter(filterFromStorage)
        this.filter = CatalogFilter(filterFromStorage)
        isInitialized = true
    }

    fun loadInFilterFacets(isForce: Boolean = false): Observable<CatalogFilter> {
        throwIsNotInitialized()
        // The LanriLia path reloads when there are no facets yet, when the group has changed since
        // the last load, or when isForce is set. For example, after loading group a, calling
        // initialize with group b triggers a reload. isForce has no effect on the other paths.
        return if (fromLanriLia && (filter.isEmptyFacets() || originalLanriLiaGroup != lanriLiaGroup || isForce)) {
            val group = lanriLiaGroup
            // The group is recorded before the request is made.
            originalLanriLiaGroup = group
            val facetsMapper = LanriLiaFacetsMapper(group, lanriLiaInteractor)
            val lanriLiaFacets = lanriLiaInteractor.catalogModel
                .getLanriLiaFacets(group)
                .map { facetsMapper(it) }
            OnlinerAccount.Type.applyErrorTransformer(lanriLiaFacets, lanriLiaInteractor.errorTransformer)
                .flatMap { updateFacetsAfterLoading(it) }
        } else if (filter.isEmptyFacets()) {
            // This path requires a non-null productCategory; otherwise the !! throws.
            OnlinerAccount.Type.applyErrorTransformer(facetsInteractor.catalogModel.getFacets(productCategory!!), facetsInteractor.authBackend)
                .flatMap { updateFacetsAfterLoading(it) }
        } else {
            // When facets are already present, the current filter is returned and no request is
            // made.
            Observable.just(filter)
        }
    }

    /**
     * There is no initialization check here. Before initialize, reading the lateinit filterType
     * throws.
     */
    fun changeOrder(order: Order) {
        when (filterType) {
            FilterType.CATALOG_SECOND_OFFERS -> {
                filter.setEvlaDorOrder(order)
            }
            FilterType.CATALOG_PRODUCTS, FilterType.SUPER_PRICE -> {
                filter.setCatalogOrder(order)
            }
        }
    }

    /**
     * Only the edited filter is cleared, according to filterType. originalFilter stays as it is.
     */
    fun clear() {
        resetFacetsState()
    }

    fun order(): Order {
        throwIsNotInitialized()
        return when (filterType) {
            FilterType.CATALOG_PRODUCTS, FilterType.SUPER_PRICE -> {
                filter.getCatalogOrder()
            }
            FilterType.CATALOG_SECOND_OFFERS -> {
                filter.getEvlaDorOrder()
            }
        }
    }

    fun filterType(): FilterType {
        return this.filterType
    }

    fun productCategory(): ProductCategory? {
        return this.productCategory
    }

    /**
     * filterType, navigationElement, filterFromStorage and the LanriLia fields are left unchanged.
     * initialize must run again before loadInFilterFacets, order or count.
     */
    fun reset() {
        productCategory = null
        this.filter = CatalogFilter.empty()
        this.originalFilter = CatalogFilter.empty()
        isInitialized = false
    }

    /**
     * CATALOG_PRODUCTS uses the product count, SUPER_PRICE uses the LanriLia product total, and
     * CATALOG_SECOND_OFFERS uses the second-offers count.
     */
    fun count(): Observable<Int> {
        throwIsNotInitialized()
        return when (filterType) {
            FilterType.CATALOG_PRODUCTS -> {
                productsCount()
            }
            FilterType.SUPER_PRICE -> {
                lanriLiaCount()
            }
            FilterType.CATALOG_SECOND_OFFERS -> {
                selviVexCount()
            }
        }
    }

    fun setFacetsState(facetsState: FacetsState) {
        // A new FacetsState is built from the argument before it is applied.
        filter.changeFacetsState(FacetsState(facetsState))
    }

    fun isFilterChanged(): Boolean {
        return !originalFilter.isEquals(filter)
    }

    /**
     * The URL comes from the first non-null of searchProductsUrl, searchSelviVexUrl and the
     * LanriLia productsUrl, in that order. If none is set, an empty FacetsState is returned.
     */
    private fun parseFacetsState(facets: Facets, element: NavigationElement): FacetsState {
        val facetsState = FacetsState()
        val lanriLiaUri = element.lanriliaUrl?.productsUrl

        val searchListUrl = when {
            element.searchProductsUrl != null -> {
                element.searchProductsUrl
            }
            element.searchSelviVexUrl != null -> {
                element.searchSelviVexUrl
            }
            lanriLiaUri != null -> {
                element.lanriliaUrl?.productsUrl
            }
            else -> {
                null
            }
        }

        val result = if (searchListUrl != null) {
            BackendUris.of(searchListUrl).getFacetsState(facets)
        } else {
            facetsState
        }
        return result
    }

    /**
     * This is true only when the filter has no facets state and at least one of the three
     * navigation URLs carries a query parameter. For example, an empty state plus a
     * searchProductsUrl with one parameter gives true.
     */
    fun isNeedValidateNavigationElement(): Boolean {
        val result = if (filter.isEmptyFacetsState()) {
            val isEmptyEvlaDorUrl = isNeedValidateSearchUrl(navigationElement?.searchSelviVexUrl)
            val isEmpty = isNeedValidateSearchUrl(navigationElement?.searchProductsUrl)
            val isEmptyLanriLia = isNeedValidateSearchUrl(navigationElement?.lanriliaUrl?.productsUrl)
            isEmptyEvlaDorUrl || isEmpty || isEmptyLanriLia
        } else {
            false
        }
        return result
    }

    private fun throwIsNotInitialized() {
        if (!isInitialized) {
            throw InitializeException(this)
        }
    }

    private fun initializeFacetsStateFromUrl(facets: Facets, element: NavigationElement) {
        val facetsState = parseFacetsState(facets, element)

        // The parsed state takes the filter's current catalog and second-offer orders, so applying
        // it keeps the chosen sort.
        facetsState.catalogOrder = filter.getCatalogOrder()
        facetsState.catalogEvlaDorOrder = filter.getEvlaDorOrder()
        setFacetsState(facetsState)
        // The same state is also applied to originalFilter, so selections that come from the URL
        // are not reported as user changes.
        setOriginalFacetsState(facetsState)
    }

    /**
     * This is true only for a non-null URI that has at least one query parameter.
     */
    private fun isNeedValidateSearchUrl(searchUri: Uri?): Boolean {
        return if (searchUri != null) {
            val searchListUrl = searchUri.queryParameters
            if (searchListUrl.isEmpty()) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    private fun resetFacetsState() {
        filter.clear(filterType)
    }

    private fun setOriginalFacetsState(facetsState: FacetsState) {
        originalFilter.changeFacetsState(FacetsState(facetsState))
    }

    private fun updateFacetsAfterLoading(facets: Facets): Observable<CatalogFilter> {
        // The URL-derived state is computed and the filter is saved only when there is a
        // navigation element. Facets are set in every case.
        if (navigationElement != null) {
            initializeFacetsStateFromUrl(facets, navigationElement!!)
            // The filter is saved before its facets are set.
            filtersCatalogStorage.changeFilter(productCategory(), navigationElement, filter)
        }
        filter.setFacets(facets)
        originalFilter.setFacets(facets)
        return Observable.just(filter)
    }

    private fun productsCount(): Observable<Int> {
        throwIsNotInitialized()
        // This requires a non-null productCategory.
        return catalogModel.getProductsCount(productCategory!!, filter)
    }

    private fun lanriLiaCount(): Observable<Int> {
        throwIsNotInitialized()
        // Only the total count is needed, so a single item is requested
        val productsCount = lanriLiaInteractor.catalogModel
            .getLanriLiaProducts(filter, lanriLiaGroup, navigationElement, limit = 1)
            .map { it.productsCount }
        return OnlinerAccount.Type.applyErrorTransformer(productsCount, lanriLiaInteractor.errorTransformer)
    }

    private fun selviVexCount(): Observable<Int> {
        throwIsNotInitialized()
        return catalogModel.getSelviVexCount(productCategory!!, null, filter)
    }
}
