/*
 * Loads the product category for the products screen and pushes its loading, content, error,
 * filter-reset and count state to ProductsView. On first view attach it subscribes to the event
 * bus for count updates and then calls setUpProduct. setUpProduct resolves the category from
 * navigationElement or else initialCategory, and initializes filterCatalogModel before emitting
 * the category. The loaded category is stored in productCategory, which findCurrentFilter and
 * updateFilterState read, so filter lookups return nothing until a load succeeds. Both
 * subscriptions are disposed on DESTROY, and onDestroy clears the stored filter when the
 * navigation element's products URL carries query parameters.
 */
package by.dorrinix.catalog.screen.products

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.event.catalog.ProductsCountEvent
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import events.SelviVexCountEvent
import extensions.subscribeOnIo
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import app.rx.SchedulerProvider
import io.reactivex.Observable

@InjectViewState
class ProductsPresenter(
        private val lifecycleProvider: SchedulerProvider,
        private val catalogModel: CatalogModel,
        private val filterCatalogModel: FilterCatalogModel,
        internal val filtersCatalogStorage: FiltersCatalogStorage,
) : BaseMvpPresenter<ProductsView>() {

    /**
     * Checked before initialCategory in setUpProduct and passed along to every filter storage
     * lookup.
     */
    var navigationElement: NavigationElement? = null

    /**
     * Null until setUpProduct succeeds with a non-null value, and findCurrentFilter returns null
     * while it is.
     */
    var productCategory: ProductCategory? = null
    /**
     * Used by setUpProduct only when navigationElement is null.
     */
    var initialCategory: ProductCategory? = null

    /**
     * Null until a count event arrives; showProductsCounts takes both counts together, so each
     * event handler resends the other's last value.
     */
    var catalogProductsCount: Int? = null
    var selviVexCount: Int? = null

    /**
     * No stored filter counts as default. With empty facets, default means the navigation
     * element's products URL has no query parameters, with a missing URL also counting as default.
     * Without a navigation element, an empty facet state counts as default, and otherwise the
     * filter's isDefault for the given tab type decides.
     */
    fun updateFilterState(filterType: FilterType) {
        val currentFilter = findCurrentFilter()
        val isDefaultFilterState = when {
            currentFilter == null -> true
            currentFilter.isEmptyFacets() -> {
                val element = navigationElement
                if (element != null) {
                    element.subcategoryUrls?.productsUrl?.queryParameterNames?.isEmpty() ?: true
                } else {
                    findCurrentFilter()?.isEmptyFacetsState() ?: true
                }
            }
            else -> findCurrentFilter()?.isDefault(filterType) ?: true
        }
        // The reset control shows only for a non-default state, e.g. a products URL with one query
        // parameter gives false above and makes it visible.
        viewState.setFilterResetVisible(!isDefaultFilterState)
    }

    /**
     * Filters are stored per category and navigation element, so the same category under two
     * elements can hold two filters.
     */
    fun findCurrentFilter(): CatalogFilter? {
        return productCategory?.let {
            filtersCatalogStorage.getFilter(it, navigationElement)
        }
    }

    fun setUpProduct() {
        val productCategoryObservable = when {
            // navigationElement wins when both sources are set; with neither, the stream fails at
            // once and the subscriber shows an error.
            navigationElement != null -> catalogModel.productCategory(navigationElement!!)
            initialCategory != null -> catalogModel.productCategory(initialCategory!!)
            else -> Observable.error(IllegalStateException("Product category and navigation element both equals null"))
        }
                .flatMap { category ->
                    filterCatalogModel.initialize(category, navigationElement)
                    // When validation is requested, the facets load first and their result is
                    // dropped, re-emitting the category so downstream still receives a
                    // ProductCategory.
                    if (filterCatalogModel.isNeedValidateNavigationElement()) {
                        filterCatalogModel.loadInFilterFacets()
                            .flatMap { Observable.just(category) }
                    } else {
                        Observable.just(category)
                    }
                }
        // Errors become an Error result instead of ending the stream, and Empty is emitted first
        // so loading shows before any result.
        productCategoryObservable
                .subscribeOnIo(lifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .map<NetworkResult<ProductCategory?>> { NetworkResult.Success(ProductCategory::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, ProductCategory::class.java) }
                .startWith(NetworkResult.Empty(ProductCategory::class.java))
                .subscribe {
                    when (it) {
                        is NetworkResult.Success -> {
                            // A Success may carry null; content is then not shown, but loading is
                            // still hidden.
                            productCategory = it.value
                            productCategory?.also {
                                viewState.prepareContent()
                                // A null isEvlaDorAvailable is passed as false, and isSecondHand
                                // is true only for a SUBCATEGORY_SECOND navigation element.
                                viewState.showProductCategory(
                                    it,
                                    it.isEvlaDorAvailable ?: false,
                                    navigationElement?.type == NavigationElementType.SUBCATEGORY_SECOND,
                                )
                            }
                            viewState.hideLoading()
                        }
                        is NetworkResult.Error -> viewState.showError(it.error)
                        is NetworkResult.Empty -> viewState.showLoading()
                    }
                }
                .addDisposableForEvent(Lifecycle.DESTROY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The filter is cleared only when a category loaded and the products URL has query
        // parameters; otherwise it stays in storage.
        productCategory?.also { category ->
            navigationElement?.also { navigationElement ->
                if (navigationElement.subcategoryUrls?.productsUrl?.queryParameterNames?.isNotEmpty() == true) {
                    filtersCatalogStorage.clearFilter(category, this.navigationElement)
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // UpdateCatalogCounts replaces both counts at once, while the per-page events below change
        // just one.
        EventBus.publisher.subscribe {
            when (it) {
                is by.dorrinix.catalog.core.eventbus.Message.UpdateCatalogCounts -> {
                    catalogProductsCount = it.catalogProductsCount
                    selviVexCount = it.selviVexCount
                    viewState.showProductsCounts(catalogProductsCount, selviVexCount)
                }
                // The pages post their own counts, each under its own event.
                is ProductsCountEvent -> {
                    catalogProductsCount = it.productsCount
                    viewState.showProductsCounts(catalogProductsCount, selviVexCount)
                }
                is SelviVexCountEvent -> {
                    selviVexCount = it.selviVexCount
                    viewState.showProductsCounts(catalogProductsCount, selviVexCount)
                }
            }
        }.addDisposableForEvent(Lifecycle.DESTROY)

        // Runs once per presenter on first attach; later loads come only from explicit
        // setUpProduct calls.
        setUpProduct()
    }
}
