/*
 * Drives a paged product catalog screen. It builds a product stream from the catalog model zipped
 * with a price value, maps it for display, logs it to analytics, and feeds the shared items list
 * and the view state. refreshProducts replaces the list from page 1, and loadPage appends pages
 * that the scroll-end pager requests. hasMoreItems blocks paging while either load runs or after a
 * paging error. Filter changes, bookmark and text events, and account updates trigger a reload or
 * an item refresh. These are wired in onFirstViewAttach and released in onDestroy.
 */
package by.dorrinix.catalog.screen.products.catalog

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import analytics.EcommerceTracker
import screen.events.BookmarkAddedEvent
import screen.events.TextEvent
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.screen.base_products_listing.BaseProductsListingPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.util.ComparisonPrefs
import by.dorrinix.core.network.NetworkResult
import comparison.storage.ComparisonStorage
import ecommerce.EcommerceEntity
import catalog.product.offer.ProductEntity
import catalog.product.offer.ProductsResultEntity
import eventbus.EventBus
import events.ProductsCountEvent
import app.cart.mapping.ProductMapper
import moxy.InjectViewState
import price.util.PriceUtils as RecyclerViewUtils
import app.rx.SchedulerProvider
import app.recycler.scroll.ScrollEndListener
import java.util.concurrent.TimeUnit

@InjectViewState
class ProductsListingPresenter(
    private val catalogModel: CatalogModel,
    private val filtersStorage: FiltersCatalogStorage,
    internal val schedulers: SchedulerProvider,
    internal val reviewModel: ReviewModel,
    private val bookmarkService: BookmarkInteractor,
    private val accountModel: AccountModel,
    private val priceInteractor: FirebaseValueSource,
    private val preferences: ComparisonPrefs,
    comparisonStorage: ComparisonStorage,
    private val bookmarkStorage: BookmarksStorage,
    private val productMapper: ProductMapper,
) : BaseProductsListingPresenter<ProductsListingView>(comparisonStorage, bookmarkStorage, preferences),
    OnAccountsUpdateListener, ScrollEndListener.PagingCallback {

    /**
     * Together these key the filter lookup and the filter subscription, so they must be set before
     * the first view attach.
     */
    var category: ProductCategory? = null
    var navigationElement: NavigationElement? = null

    /**
     * Paging load; disposed by the next page request and by a full refresh.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * First-page reload; disposed by the next refresh.
     */
    private var initialDisposable: io.reactivex.disposables.Disposable? = null
    private var filtersDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * One-shot flag, consumed by the next attachView.
     */
    var hasToAcceptScrollToTop = false

    /**
     * Paging position from the last successful load; current and last drive paging and itemCount.
     */
    var page: Page = Page.empty()

    override val itemCount: Int
        get() = page.current

    /**
     * Example: current 2 and last 5, with no load running and no failure, gives true. While either
     * load is active, or after a failed page, it gives false.
     */
    override val hasMoreItems: Boolean
        get() = page.current < page.last && (disposable == null || disposable!!.isDisposed) &&
            (initialDisposable == null || initialDisposable!!.isDisposed) && !loadMoreFailed
    /**
     * Set by a failed page load and cleared only by a successful refreshProducts, so paging stays
     * stopped until a full reload.
     */
    private var loadMoreFailed = false

    /**
     * Written by the zip combiner and then read by the mapper and by showProducts, so it holds the
     * value from the latest emission.
     */
    private var priceValue = 0f
    val bookmarkedIds: ArrayList<Long> = ArrayList()

    override fun requestPage(page: Int) {
        loadPage(page)
    }

    /**
     * An item is expandable only when all of these hold: the category groups products, the current
     * filter's order is grouped, the id is not in bookmarkedIds, and the product has at least one
     * child. Ungrouped categories never expand.
     */
    override fun toViewItem(product: ProductEntity): ProductItemEntity {
        val productItem = super.toViewItem(product)
        val isGroupProducts = category?.groupProducts == true
        val isGroupProductsOrder =
            isGroupProducts && filtersStorage.getFilter(category, navigationElement)
                ?.getCatalogOrder()?.isGrouped == true
        val canBeExpanded = isGroupProductsOrder &&
            product.id !in bookmarkedIds &&
            product.childrenProducts?.isNotEmpty() == true
        return productItem.copy(
            isShowAdvertise = true,
            canBeExpanded = canBeExpanded,
        )
    }

    /**
     * Holds the result's productsCount rather than a page number, and is published through
     * ProductsCountEvent.
     */
    private var currentPage = 0

    override fun isLastPage(page: Int): Boolean {
        return this.page.last == page
    }

    /**
     * The placeholder is shown at most once per set of the flag, because the flag is reset before
     * the view call.
     */
    override fun attachView(view: ProductsListingView) {
        super.attachView(view)
        if (hasToAcceptScrollToTop) {
            hasToAcceptScrollToTop = false
            viewState.showRateUsPlaceholder(5, false)
        }
    }

    /**
     * Re-renders the existing items without refetching when accounts change.
     */
    override fun onAccountsUpdated(accounts: Array<Account>) {
        refreshItems()
    }

    /**
     * Drops the items and stops the filter subscription and the account callbacks that
     * onFirstViewAttach started.
     */
    override fun onDestroy() {
        super.onDestroy()
        items.clear()
        filtersDisposable?.dispose()
        accountModel.removeListener(this)
    }

    /**
     * Without an available account, the view is asked to log in. Otherwise the item is marked busy
     * first, and then the bookmark is removed if it is already stored, or logged to analytics and
     * added. A missing tracker throws here, before the add request starts.
     */
    fun onBookmarkClicked(product: ProductEntity) {
        accountModel.isAccountAvailable().takeIf { it }?.let { availableAccount ->
            updateItem(product, true, false)
            if (bookmarkStorage.bookmarks.contains(product.key)) {
                doBookmark(product, false)
            } else {
                val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
                tracker.logAddToWishlist(
                    product,
                    EcommerceTracker.ProductPageType.PRODUCT_LISTING.value,
                )
                doBookmark(product, true)
            }
        } ?: viewState.loginForBookmark(product)
    }

    /**
     * The initial load runs before the filter subscription exists. The old filter subscription is
     * disposed before resubscribing, so a repeated call never leaves two listeners. Each filter
     * change reloads page 1 with isAtTop true.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refreshProducts(false)
        var d = EventBus.publisher
            .observeOn(schedulers.ui())
            .subscribe { event ->
                if (event is BookmarkAddedEvent || event is TextEvent) {
                    refreshItems()
                }
            }
        addDisposableForEvent(d, 1)
        filtersDisposable?.dispose()
        filtersDisposable = filtersStorage.subscribe(category, navigationElement)
            .observeOn(schedulers.ui())
            .subscribe { refreshProducts(true) }
        accountModel.addListener(this)
    }

    /**
     * Cancels any earlier page request, so only the newest page can append.
     */
    fun loadPage(page: Int) {
        disposable?.dispose()
        // Progress state first, then the data or the error
        disposable =
            productsObservable(page)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<NetworkResult<ProductsResultEntity>> {
                    NetworkResult.Success(ProductsResultEntity::class.java, it)
                }
                .onErrorReturn { NetworkResult.Error(it, ProductsResultEntity::class.java) }
                .startWithItem(NetworkResult.Empty(ProductsResultEntity::class.java))
                .subscribe { state ->
                    if (state is NetworkResult.Error) {
                        // Stops further paging through hasMoreItems and hides the footer instead
                        // of showing an error screen.
                        loadMoreFailed = true
                        viewState.hideFooter()
                    } else if (state is NetworkResult.Empty) {
                        viewState.showFooter()
                    } else if (state is NetworkResult.Success) {
                        val result = state.data
                        // Appends to the items already present, so calling twice for the same page
                        // duplicates its products.
                        items.addAll(mapProducts(result.products))
                        this.page = result.page
                        currentPage = result.productsCount
                        EventBus.save(ProductsCountEvent(currentPage))
                        // An empty page still updates the paging state and the count, but does not
                        // redraw the list.
                        if (result.products.isNotEmpty()) {
                            viewState.showMoreProducts(items)
                        }
                    }
                }
        addDisposable(disposable!!)
    }

    /**
     * The navigation-element overload is used only when a navigation element is set and its filter
     * has empty facets. In every other case the request goes by category. A missing analytics
     * tracker throws inside doOnNext, and callers then receive it as an Error result.
     */
    private fun productsObservable(page: Int): yu.o_2<ProductsResultEntity> {
        val interactionObservable =
            if (navigationElement != null && filtersStorage.getFilter(category, navigationElement)
                ?.isEmptyFacets == true
            ) {
                catalogModel.getProducts(
                    navigationElement, category,
                    filtersStorage.getFilter(category, navigationElement), page,
                )
            } else {
                catalogModel.getProducts(
                    category,
                    filtersStorage.getFilter(category, navigationElement),
                    page,
                )
            }
        // The products emission is paired with a price emission by zip. A result passes through
        // only once both sources have emitted.
        val additionalInfoObservable = priceInteractor.observeValue()
        return io.reactivex.Observable.zip(
            interactionObservable,
            additionalInfoObservable,
            { result: ProductsResult, value: Float ->
                priceValue = value
                result
            },
        )
            .map<ProductsResultEntity> { result: ProductsResult ->
                productMapper.mapProductsResult(
                    result, priceValue,
                )
            }.doOnNext { result ->
                val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
                val products = result.products
                val categoryKey = category?.key
                // Each product is tagged with the category key, which is null when no category is
                // set.
                val productItems = products.map { EcommerceEntity.toItemBundle(it, categoryKey) }
                val bundle = EcommerceEntity.createListBundle(
                    "product_listing",
                    productItems,
                    "listing_section",
                )
                tracker.analytics.logEvent(bundle, "view_item_list")
            }
    }

    fun refreshProducts(isAtTop: Boolean) {
        // Both loads are disposed so a pending page cannot append to the list after it is
        // replaced.
        initialDisposable?.dispose()
        disposable?.dispose()
        viewState.showLoading()
        initialDisposable =
            productsObservable(1)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<NetworkResult<ProductsResultEntity>> {
                    NetworkResult.Success(ProductsResultEntity::class.java, it)
                }
                .onErrorReturn { NetworkResult.Error(it, ProductsResultEntity::class.java) }
                .startWithItem(NetworkResult.Empty(ProductsResultEntity::class.java))
                .subscribe { state ->
                    if (state is NetworkResult.Error) {
                        val error = state.error
                        // Errors are passed to wz.a_2.e before the error is shown.
                        wz.a_2.e(error)
                        viewState.showError(error)
                    } else if (state is NetworkResult.Empty) {
                        // Repeats the loading state already requested above, through the Empty
                        // start item.
                        viewState.showLoading()
                    } else if (state is NetworkResult.Success) {
                        val result = state.data
                        page = result.page
                        // A successful full reload re-enables paging after an earlier page
                        // failure.
                        loadMoreFailed = false
                        currentPage = result.productsCount
                        // Replaces the contents of items rather than appending, as loadPage does.
                        RecyclerViewUtils.replaceAll(mapProducts(result.products), items)
                        EventBus.save(ProductsCountEvent(currentPage))
                        // The decision rests on the server's productsCount, not on the number of
                        // mapped items. A count of 0 hides the content even if the list is
                        // non-empty.
                        if (currentPage != 0) {
                            viewState.showProducts(category, items, isAtTop, priceValue)
                        } else {
                            viewState.hideContent()
                        }
                    }
                }
        addDisposable(initialDisposable!!)
    }

    /**
     * The bookmark event is posted in doOnNext as soon as the service emits, ahead of the 300 ms
     * delay. Listeners therefore refresh before this item's state is settled. An error reverts the
     * busy mark. Success clears the busy mark with a true final flag for both add and remove.
     */
    private fun doBookmark(product: ProductEntity, add: Boolean) {
        val observable: yu.o_2<Boolean>
        if (add) {
            observable = bookmarkService.addToBookmark(product.key)
                .doOnNext { EventBus.save(BookmarkAddedEvent()) }
        } else {
            observable =
                bookmarkService.removeFromBookmark(product.key)
                    .doOnNext { EventBus.save(TextEvent(product.key)) }
        }
        val disposable = observable
            .delay(300, TimeUnit.MILLISECONDS, schedulers.ui())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, Boolean::class.java) }
            .startWithItem(NetworkResult.Empty(Boolean::class.java))
            .subscribe { result ->
                if (result is NetworkResult.Error) {
                    updateItem(product, false, false)
                    wz.a_2.e(result.error)
                    viewState.showErrorMessage(result.error)
                } else if (result is NetworkResult.Success) {
                    if (add) {
                        viewState.showContent()
                        // The highlight shows only while the bookmark preference key is absent,
                        // and writing it afterwards keeps later adds from repeating it.
                        if (!preferences.prefs.contains("bookmark")) {
                            viewState.highlightBookmark()
                            preferences.prefs.edit().putBoolean("bookmark", true)
                                .apply()
                        }
                    }
                    updateItem(product, false, true)
                }
            }
        // The subscription is kept under the same event slot, 1, that onFirstViewAttach uses for
        // the event bus.
        addDisposableForEvent(disposable, 1)
    }
}
