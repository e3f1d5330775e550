/*
 * Drives a paged product listing for the SUPER_PRICE filter type and handles bookmark toggling for
 * its items. On first attach it listens to the event bus, stored filter changes and account
 * updates, clears SUPER_PRICE on the stored filter and loads the first page. loadProducts starts
 * over from an empty page, and loadProductsNextPage appends the following pages. Both wrap results
 * in Lce Progress/Error/Data and write the shared page, items, totalCount and tellenixValue, which
 * updateView reads. productsSubscription holds only the latest product request, and each new load
 * disposes the previous one.
 */
package by.dorrinix.catalog.screen.super_price_group

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.screen.base_products_listing.BaseProductsListingPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.util.ComparisonPrefs
import by.dorrinix.core.network.Lce
import catalog.product.offer.ProductEntity
import catalog.product.offer.ProductsResultEntity
import app.cart.mapping.ProductMapper
import app.rx.SchedulerProvider
import analytics.EcommerceTracker
import comparison.storage.ComparisonStorage
import eventbus.EventBus
import extensions.replaceAll
import ui.pagination.LoadMoreScrollListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import moxy.InjectViewState
import java.util.concurrent.TimeUnit

@InjectViewState
class CategoryLanriLiaPresenter(private val schedulers: SchedulerProvider,
                                  private val productsInteractor: LanriLiaInteractor,
                                  private val bookmarkInteractor: BookmarkInteractor,
                                  private val filtersStorage: FiltersCatalogStorage,
                                  private val accountModel: AccountModel,
                                  private val filterModel: FilterCatalogModel,
                                  private val navigationInteractor: FirebaseValueSource,
                                  comparisonPrefs: ComparisonPrefs,
                                  comparisonStorage: ComparisonStorage,
                                  private val bookmarksStorage: BookmarksStorage,
                                  private val productsMapper: ProductMapper)
    : BaseProductsListingPresenter<LanriLiaGroupView>(comparisonStorage, bookmarksStorage, comparisonPrefs),
        LoadMoreScrollListener.LoadMoreListener,
        OnAccountsUpdateListener {

    /**
     * Together with navigationElement this is the key used to read, subscribe to and initialize
     * the stored filter.
     */
    val category = ProductCategory(null, CategoryLanriLiaPresenter::class.java.simpleName)
    private var page: Page = Page.empty()
    /**
     * totalCount, query, category and navigationElement are public because
     * CategoryLanriLiaClickListener reads them to open the category screen.
     */
    var totalCount: Int = 0
    var tellenixValue: Float = 0F
    var query: String? = null

    var navigationElement: NavigationElement? = null

    /**
     * Null or disposed means no product request is running, which hasMoreItems relies on.
     */
    private var productsSubscription: Disposable? = null
    private var filterSubscription: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        addDisposableForEvent(EventBus.publisher
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CategoryLanriLiaEventsConsumer(this)), 1)

        // This is subscribed before the first load. Every later filter emission reloads from the
        // first page and scrolls to the top.
        subscribeToFilterChanges()

        accountModel.addListener(this)

        // The safe call skips the clear when no filter is stored yet for this category and
        // navigationElement.
        currentFilter()?.clear(FilterType.SUPER_PRICE)

        loadProducts(false)
    }

    internal fun subscribeToFilterChanges() {
        // Disposing first means repeated calls leave only one filter subscription, keyed by the
        // current navigationElement.
        filterSubscription?.dispose()
        filterSubscription = filtersStorage.subscribe(category, navigationElement)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadProducts(true) }
    }

    override fun hasMoreItems(): Boolean {
        // This is true only when pages remain and no request is active. An RxJava lambda
        // subscription reports disposed after it completes, and null counts as idle. Example:
        // current 2, last 5, request done gives true; the same pages while a request is running
        // gives false.
        return page.current < page.last && productsSubscription?.isDisposed ?: true
    }

    override fun isFinished(): Boolean {
        return page.isLast()
    }

    override fun loadMore() {
        loadProductsNextPage()
    }

    fun toggleBookmark(product: ProductEntity) {
        // Without an available account no bookmark request is made, and
        // viewState.showFilter(product) is called instead.
        if (accountModel.isAccountAvailable()) {
            // The row is marked as in progress before the request, and the result handler clears
            // this again.
            updateItem(product, isBookmarkProgress = true, updateBookmarks = false)

            // Membership of product.key in stored bookmarks decides the direction: present means
            // remove, absent means add.
            if (bookmarksStorage.getBookmarks().contains(product.key)) {
                setBookmark(product, isAddToBookmark = false)
            } else {
                // This runs only on add, and it throws before any request starts if the tracker
                // instance is null.
                val tracker = EcommerceTracker.instance
                        ?: throw RuntimeException("Firebase Analytics not set up")
                tracker.logAddToWishlist(product, EcommerceTracker.ProductPageType.PRODUCT_LISTING.value)

                setBookmark(product, isAddToBookmark = true)
            }
        } else {
            viewState.showFilter(product)
        }
    }

    private fun setBookmark(product: ProductEntity, isAddToBookmark: Boolean) {
        // The stream emits Progress, then Data or Error, because onErrorReturn turns failures into
        // values. The Progress value matches no branch and is ignored.
        addDisposableForEvent((if (isAddToBookmark) bookmarkInteractor.addToBookmark(product.key)
        else bookmarkInteractor.removeFromBookmark(product.key))
                .delay(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.ui())
                .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, it) }
                .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribe { result ->
                    when (result) {
                        is Lce.Error -> {
                            // On failure the progress mark is cleared without refreshing bookmark
                            // state, then the error is shown.
                            updateItem(product, isBookmarkProgress = false, updateBookmarks = false)

                            viewState.showErrorMessage(result.error)
                        }
                        is Lce.Data -> {
                            // showContent is called only after an add. Both add and remove then
                            // refresh the row with updated bookmarks.
                            if (isAddToBookmark) viewState.showContent()

                            updateItem(product, isBookmarkProgress = false, updateBookmarks = true)
                        }
                    }
                }, 1)
    }

    /**
     * Returns null when nothing is stored for this key. Callers use safe calls, so null skips the
     * clear and the isDefault check gives false.
     */
    internal fun currentFilter(): CatalogFilter? = filtersStorage.getFilter(category, navigationElement)

    fun loadProducts(isScrollTop: Boolean) {
        productsSubscription?.dispose()
        // Page and items are reset right away, so a failed reload leaves an empty list rather than
        // the old one.
        page = Page.empty()
        items.clear()

        filterModel.initialize(category, navigationElement, FilterType.SUPER_PRICE, true, query)

        // When validation is needed, the facets load only gates the product request and its value
        // is dropped. An error there reaches the Lce.Error branch.
        val validationSource: Observable<Boolean> = if (filterModel.isNeedValidateNavigationElement()) {
            filterModel.loadInFilterFacets().flatMap { Observable.just(true) }
        } else {
            Observable.just(true)
        }

        productsSubscription = validationSource
                .flatMap {
                    // zip waits for both the products response and the navigationInteractor value,
                    // then keeps that value as the threshold the mapping below reads.
                    Observable.zip(
                            productsInteractor.getLanriLiaProducts(currentFilter(), query, navigationElement, page.current, page.limit),
                            navigationInteractor.observeValue(),
                            BiFunction<ProductsResult, Float, ProductsResult> { productsResult, experiments ->
                                tellenixValue = experiments
                                // The result passes through unchanged. The following map then
                                // reads the tellenixValue set by this same zip.
                                productsResult
                            })
                }
                .map { productsMapper.mapProductsResult(it, tellenixValue) }
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.ui())
                .map<Lce<ProductsResultEntity>> { Lce.Data(ProductsResultEntity::class.java, it) }
                .onErrorReturn { Lce.Error(it, ProductsResultEntity::class.java) }
                .startWith(Lce.Progress(ProductsResultEntity::class.java))
                .subscribe { result ->
                    when (result) {
                        is Lce.Progress -> viewState.showLoading()
                        is Lce.Error -> {
                            // A ValidationException is treated as an empty result rather than an
                            // error screen. Any other error shows the error view.
                            when (result.error) {
                                is ValidationException -> {
                                    totalCount = 0
                                    page = Page.empty()
                                    // Filters are enabled only when a filter exists and
                                    // SUPER_PRICE is not default. A missing filter gives null ==
                                    // false, which is false.
                                    viewState.setFiltersEnabled(currentFilter()?.isDefault(FilterType.SUPER_PRICE) == false)
                                    viewState.showEmptyState()
                                }
                                else -> viewState.showError(result.error)
                            }
                        }
                        is Lce.Data -> {
                            // The page reported by the server replaces the local page, and the
                            // items are replaced, not appended.
                            page = result.data.page
                            mapProducts(result.data.products).replaceAll(items)
                            totalCount = result.data.productsCount
                            updateView(isScrollTop)
                        }
                    }
                }
    }

    internal fun loadProductsNextPage() {
        productsSubscription?.dispose()
        // The page number is advanced before the request, then replaced by the page the response
        // reports, or restored when the request fails.
        val previousPage = page
        // For example, a page with current 3 requests page 4, and goes back to 3 if the request
        // fails.
        page = page.copy(current = page.current + 1)

        // Unlike loadProducts, there is no validation step and no zip here. The mapping reuses the
        // tellenixValue from the last full load.
        productsSubscription = productsInteractor.getLanriLiaProducts(currentFilter(), query, navigationElement, page.current, page.limit)
                .map { productsMapper.mapProductsResult(it, tellenixValue) }
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.ui())
                .map<Lce<ProductsResultEntity>> { Lce.Data(ProductsResultEntity::class.java, it) }
                .onErrorReturn { Lce.Error(it, ProductsResultEntity::class.java) }
                .startWith(Lce.Progress(ProductsResultEntity::class.java))
                .subscribe {
                    when (it) {
                        is Lce.Progress -> viewState.showFooterLoading()
                        is Lce.Error -> {
                            page = previousPage
                            viewState.showFooterError(it.error)
                        }
                        is Lce.Data -> {
                            page = it.data.page
                            // Next pages are appended to items, while loadProducts replaces them.
                            items.addAll(mapProducts(it.data.products))
                            totalCount = it.data.productsCount

                            // The footer is hidden before redrawing. No scroll to top is
                            // requested, so the list keeps its position.
                            viewState.hideFooter()
                            updateView(false)
                        }
                    }
                }
    }

    override fun onAccountsUpdated(accounts: Array<out Account>) {
        // Account changes redraw the current items without a new request.
        updateView(false)
    }

    override fun onDestroy() {
        super.onDestroy()

        productsSubscription?.dispose()
        filterSubscription?.dispose()

        // The SUPER_PRICE clear matches the one in onFirstViewAttach. The account listener added
        // there is removed after it.
        currentFilter()?.clear(FilterType.SUPER_PRICE)

        accountModel.removeListener(this)
    }

    private fun updateView(isScrollTop: Boolean) {
        // This is the same enabled rule as the ValidationException branch, applied on every
        // redraw.
        viewState.setFiltersEnabled(currentFilter()?.isDefault(FilterType.SUPER_PRICE) == false)

        // An empty items list shows the empty state. Otherwise items go to the view with the
        // scroll flag and the current tellenixValue.
        if (items.isEmpty()) {
            viewState.showEmptyState()
        } else {
            viewState.showProducts(items, isScrollTop, tellenixValue)
        }
    }

}
