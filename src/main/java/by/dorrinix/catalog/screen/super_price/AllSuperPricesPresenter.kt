/*
 * Drives the super price listing screen: it loads the super price category groups first, then the
 * first page of products, and appends further pages as the list scrolls. Each request runs on the
 * io scheduler and reaches the view on the ui scheduler as a Progress, Error or Success result.
 * Product requests are mapped with the latest remote threshold value. The page, the loaded items
 * and the total count are shared between the first-page and next-page loads, and each new load
 * disposes the running products subscription. Filters come from the filter storage, keyed by this
 * presenter's category and the active navigation element.
 */
package by.dorrinix.catalog.screen.super_price

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import analytics.EcommerceTracker
import io.reactivex.disposables.Disposable
import eventbus.EventBus
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroups
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.interactor.LanriLiaGroupsFilter
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.screen.base_products_listing.BaseProductsListingPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.util.ComparisonPrefs
import by.dorrinix.core.network.NetworkResult
import comparison.storage.ComparisonStorage
import app.cart.mapping.ProductMapper
import moxy.InjectViewState
import ui.pagination.LoadMoreScrollListener
import price.util.PriceUtils
import catalog.product.offer.ProductEntity
import catalog.product.offer.ProductsResultEntity
import app.rx.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import by.dorrinix.authentication.core.account.OnlinerAccount

@InjectViewState
class AllSuperPricesPresenter(
    private val schedulers: SchedulerProvider,
    private val interactor: LanriLiaInteractor,
    private val bookmarkInteractor: BookmarkInteractor,
    private val filtersStorage: FiltersCatalogStorage,
    private val accountModel: AccountModel,
    private val filterCatalogModel: FilterCatalogModel,
    private val firebaseFeatureRepository: FirebaseValueSource,
    comparisonPrefs: ComparisonPrefs,
    staticStorage: ComparisonStorage,
    private val bookmarksStorage: BookmarksStorage,
    private val productMapper: ProductMapper
) : BaseProductsListingPresenter<AllSuperPricesView>(staticStorage, bookmarksStorage, comparisonPrefs),
    LoadMoreScrollListener.LoadMoreListener, OnAccountsUpdateListener {

    /**
     * Subscription to filter changes, replaced on each view attach and disposed in onDestroy.
     */
    private var filterDisposable: Disposable? = null
    private var navigationElement: NavigationElement? = null
    internal val productCategory = ProductCategory(key = "AllSuperPricesPresenter")
    /**
     * Paging state: reset to empty on a full reload, advanced before a next-page request and set
     * from each successful result.
     */
    private var page = Page.empty()
    /**
     * Product count from the last successful result; zero after a validation error.
     */
    private var total: Int = 0
    internal var productsDisposable: Disposable? = null
    /**
     * A next page is offered only while the current page is before the last one and the products
     * subscription is absent or disposed, so a live products subscription blocks a second load.
     */
    override fun hasMoreItems() = page.current < page.last && productsDisposable?.isDisposed != false
    override fun isFinished() = page.isLast()
    override fun loadMore() = loadProductsNextPage()
    var hasPendingRefresh = false

    /** Set when the filter screen is opened from here; the next filter change reloads with it. */
    internal var filterOpened = false

    /** The navigation element the screen was opened with, under the name the screen uses. */
    internal var category: NavigationElement?
        get() = navigationElement
        set(value) {
            navigationElement = value
        }

    /** What the filter screen opens with: the count of products found, as the group screen passes it. */
    internal val filterType: Int
        get() = total

    /** Loads the products again from the first page. */
    internal fun reload() = loadProducts(false)
    /**
     * False until the first successful products load; that first result shows the whole screen
     * with the groups, and later results only redraw the list.
     */
    private var initialized = false
    /**
     * Latest value from the remote value source, passed to the mapper and the view; stays 0 until
     * the first products load.
     */
    private var isOpenLastEnable = 0f

    /**
     * Set by loadGroups; while it is null, the first products result is not shown.
     */
    private var lanriLiaGroups: LanriLiaGroups? = null

    // A navigation element that points to a super price category is not used for filtering
    private val activeNavigation: NavigationElement?
        get() = if (navigationElement?.lanriliaUrl?.category == null) navigationElement else null

    /**
     * Read from storage on every access, so it follows the current navigation element; callers
     * treat a null filter as a default one.
     */
    internal val filter: CatalogFilter?
        get() = filtersStorage.getFilter(productCategory, activeNavigation)

    /**
     * Redraws the items already in memory, without a new request and without triggering a load.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        renderProducts(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        productsDisposable?.dispose()
        filterDisposable?.dispose()
        // Clears the super price part of the shared filter so it is not left in storage after this
        // screen is gone.
        filter?.clear(FilterType.SUPER_PRICE)
        accountModel.removeListener(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Any event on the bus reloads the list from the first page with triggerLoad set.
        addDisposableForEvent(EventBus.publisher
            .observeOn(schedulers.ui())
            .subscribe { loadProducts(true) }, 1)
        // Products are not loaded here; loadGroups starts them once the groups arrive.
        loadGroups()

        accountModel.addListener(this)
    }

    override fun attachView(view: AllSuperPricesView) {
        super.attachView(view)
        // Disposing first keeps a single filter subscription per attached view; updates only store
        // the navigation element and do not reload.
        filterDisposable?.dispose()
        filterDisposable = filtersStorage.subscribe(productCategory, activeNavigation)
            .observeOn(schedulers.ui()).subscribe { params -> navigationElement = params.navigationElement }
    }

    private fun handleError(e: Throwable) {
        // A validation error is shown as an empty result rather than an error: count, page and
        // items are reset and the empty list is drawn.
        if (e is ValidationException) {
            total = 0
            page = Page.empty()
            items.clear()
            renderProducts(true)
        } else {
            viewState.showErrorContainer(e)
        }
    }

    private fun loadGroups() {
        val observable = OnlinerAccount.Type.applyErrorTransformer(
            interactor.catalogModel.getLanriLiaCategories().map(LanriLiaGroupsFilter),
            interactor.errorTransformer
        )

        // Progress comes first, then a single Success or Error, because failures are turned into
        // values instead of ending the stream with an error.
        addDisposableForEvent(
            observable.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .map<NetworkResult<LanriLiaGroups>> { NetworkResult.Success(LanriLiaGroups::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, LanriLiaGroups::class.java) }
                .startWith(NetworkResult.Progress(LanriLiaGroups::class.java))
                .subscribe { lce ->
                    when (lce) {
                        is NetworkResult.Progress -> viewState.showProgress()
                        is NetworkResult.Error -> handleError(lce.error)
                        is NetworkResult.Success -> {
                            // Stored before loadProducts runs, because the first products success
                            // needs the groups.
                            lanriLiaGroups = lce.value
                            val slug = navigationElement?.lanriliaUrl?.category
                            if (slug != null) {
                                // Matches the group by slug; when no group matches, null is passed
                                // on to the view together with the navigation element.
                                val group = lanriLiaGroups?.categoryGroups?.firstOrNull { it.slug == slug }
                                viewState.openLanriLiaGroup(group, navigationElement)
                            }
                            loadProducts(false)
                        }
                    }
                }, 1
        )
    }

    internal fun loadProducts(triggerLoad: Boolean) {
        // Cancels any running first-page or next-page request so an older result cannot overwrite
        // the new list.
        productsDisposable?.dispose()
        page = Page.empty()
        items.clear()
        filterCatalogModel.initialize(productCategory, navigationElement, FilterType.SUPER_PRICE, true)
        // When the navigation element needs validation, the filter facets load first and their
        // result is discarded; the products request waits for that step.
        val select = if (filterCatalogModel.isNeedValidateNavigationElement()) {
            filterCatalogModel.loadInFilterFacets().flatMap { Observable.just(true) }
        } else {
            Observable.just(true)
        }

        // zip pairs each products result with one threshold emission, so the mapping uses a
        // threshold fetched alongside these products.
        val producResultEntitiesObs = select.flatMap {
            val obsProduct: Observable<ProductsResult> = interactor.getLanriLiaProducts(filter, element = activeNavigation, page = page.current, pageSize = page.limit)
            val obsTreshold = firebaseFeatureRepository.observeValue()
            // Keeps the latest threshold for mapping the products
            Observable.zip(obsProduct, obsTreshold) { products: ProductsResult, threshold: Float ->
                isOpenLastEnable = threshold
                products
            }
        }.map { productMapper.mapProductsResult(it, isOpenLastEnable) }
            .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
            .map<NetworkResult<ProductsResultEntity>> { NetworkResult.Success(ProductsResultEntity::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, ProductsResultEntity::class.java) }
            .startWith(NetworkResult.Progress(ProductsResultEntity::class.java))

        productsDisposable = producResultEntitiesObs.subscribe { lce ->
            when (lce) {
                is NetworkResult.Progress -> viewState.showProgress()
                is NetworkResult.Error -> handleError(lce.error)
                is NetworkResult.Success -> {
                    val result = lce.value
                    page = result.page
                    // Replaces the list contents instead of appending, since this result is a
                    // first page.
                    PriceUtils.replaceAll(mapProducts(result.products), items)
                    total = result.productsCount
                    if (initialized) {
                        renderProducts(triggerLoad)
                    } else {
                        initialized = true
                        lanriLiaGroups?.categoryGroups?.let {
                            // A null or default filter counts as default.
                            viewState.showProducts(it, items, filter?.isDefault(FilterType.SUPER_PRICE) != false, isOpenLastEnable)
                        }
                    }
                }
            }
        }
    }

    internal fun loadProductsNextPage() {
        productsDisposable?.dispose()
        val previousPage = page
        // The page is advanced before the request; with current 2, page 3 is requested.
        page = page.copy(current = page.current + 1)
        val obs: Observable<ProductsResult> = interactor.getLanriLiaProducts(filter, element = activeNavigation, page = page.current, pageSize = page.limit)
        val obsProductResultEntitys = obs.map { t ->
            productMapper.mapProductsResult(
                t,
                isOpenLastEnable
            )
        }.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
            .map<NetworkResult<ProductsResultEntity>> { NetworkResult.Success(ProductsResultEntity::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, ProductsResultEntity::class.java) }
            .startWith(NetworkResult.Progress(ProductsResultEntity::class.java))
        productsDisposable = obsProductResultEntitys.subscribe { lce ->
            when (lce) {
                is NetworkResult.Progress -> viewState.hideFooterError()
                is NetworkResult.Error -> {
                    // Restores the page, so a failed request for page 3 leaves current at 2 and
                    // the next loadMore asks for page 3 again.
                    page = previousPage
                    viewState.showFooterError(lce.error)
                }
                is NetworkResult.Success -> {
                    val result = lce.value
                    page = result.page
                    // Appends to the existing items, unlike the first-page load which replaces
                    // them.
                    items.addAll(mapProducts(result.products))
                    total = result.productsCount
                    viewState.hideFooter2()
                    renderProducts(false)
                }
            }
        }
    }

    private fun renderProducts(triggerLoad: Boolean) {
        viewState.appendProducts(items, triggerLoad, filter?.isDefault(FilterType.SUPER_PRICE) != false, isOpenLastEnable)
    }

    fun onBookmarkClick(item: ProductEntity) {
        if (accountModel.isAccountAvailable()) {
            // Marks the row as in progress before the request starts.
            updateItem(item, isBookmarkProgress = true, updateBookmarks = false)
            // A product already in the stored bookmarks is removed; otherwise it is added.
            if (bookmarksStorage.getBookmarks().contains(item.key)) {
                doBookmark(item, false)
            } else if (!accountModel.isAccountAvailable()) {
                viewState.authorizeAndAddToCart(item)
            } else {
                // Throws when no tracker instance is set, before the bookmark request starts.
                val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
                tracker.logAddToWishlist(item, EcommerceTracker.ProductPageType.PRODUCT_LISTING.value)
                doBookmark(item, true)
            }
        } else {
            viewState.authorizeAndAddToCart(item)
        }
    }

    private fun doBookmark(item: ProductEntity, isAddToBookmark: Boolean) {
        val observable = if (isAddToBookmark) bookmarkInteractor.addToBookmark(
            item.key
        ) else bookmarkInteractor.removeFromBookmark(item.key)
        // A success is delivered 300 ms late on the ui scheduler, while errors are not delayed;
        // the Progress emission has no branch and is ignored.
        addDisposableForEvent(
            observable
                .delay(300L, TimeUnit.MILLISECONDS, schedulers.ui())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
                .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
                .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
                .subscribe { lce ->
                    when (lce) {
                        is NetworkResult.Error -> {
                            // Clears the progress mark without touching the bookmark state, then
                            // reports the error.
                            updateItem(item, isBookmarkProgress = false, updateBookmarks = false)
                            viewState.showErrorDialog(lce.error)
                        }
                        is NetworkResult.Success -> {
                            // Only an addition calls showContent; both additions and removals
                            // update the row with updateBookmarks set.
                            if (isAddToBookmark) {
                                viewState.showContent()
                            }
                            updateItem(item, isBookmarkProgress = false, updateBookmarks = true)
                        }
                    }
                }, 1
        )
    }
}
