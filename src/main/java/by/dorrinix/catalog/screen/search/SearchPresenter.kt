package by.dorrinix.catalog.screen.search

import analytics.EcommerceTracker
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.search.SearchHistoryStorage
import by.dorrinix.catalog.screen.base_products_listing.BaseProductsListingPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.util.ComparisonPrefs
import catalog.product.offer.ProductEntity
import com.jakewharton.rxrelay2.PublishRelay
import comparison.storage.ComparisonStorage
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import timber.log.Timber
import ui.pagination.LoadMoreScrollListener

/**
 * Search screen: the query stream itself is built by SearchActivity (debounce, SearchQueryTrimmer,
 * SearchProductsLoader, SearchResultHandler); this presenter keeps the query, the results and the
 * page, loads further pages and toggles bookmarks and comparison for the listed products.
 */
@InjectViewState
class SearchPresenter(
    val searchInteractor: CatalogSearchInteractor,
    private val bookmarkInteractor: BookmarkInteractor,
    val schedulerProvider: SchedulerProvider,
    private val networkModel: NetworkModel,
    private val accountModel: AccountModel,
    val searchHistoryStorage: SearchHistoryStorage,
    comparisonPrefs: ComparisonPrefs,
    comparisonStorage: ComparisonStorage,
    bookmarksStorage: BookmarksStorage
) : BaseProductsListingPresenter<SearchView2>(comparisonStorage, bookmarksStorage, comparisonPrefs),
    LoadMoreScrollListener.LoadMoreListener {

    /** The trimmed query of the last input; never null. */
    var query = ""

    /** Input relay of the activity's search field; search() feeds the current query into it again. */
    var queryRelay: PublishRelay<String>? = null

    /** Products of all loaded pages; the list the base class rebuilds on bookmark and compare changes. */
    val products: MutableList<ProductItemEntity>
        get() = items

    val categories = arrayListOf<ProductCategory>()

    var page: Page = Page.empty()

    val pagination: Page
        get() = page

    /** Set when the last page load failed; the next end-of-list event retries that page. */
    var hasError = false

    val isLoadingMore: Boolean
        get() = hasMoreItems()

    private var pageDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Bookmark, comparison and product changes from other screens refresh the listed items.
        disposeOn(EventBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchEventsConsumer(this)), 1)
        if (query.length < 3) {
            onShortQuery(query.length)
        }
    }

    /** Runs the current query again through the activity's query stream. */
    fun search() {
        hasError = false
        queryRelay?.accept(query)
    }

    /** An empty query shows the search history (or the intro when there is none); 1-2 letters the intro. */
    fun onShortQuery(length: Int) {
        pageDisposable?.dispose()
        items.clear()
        categories.clear()
        page = Page.empty()
        hasError = false
        val history = searchHistoryStorage.getSearchHistory()
        if (length == 0 && history.isNotEmpty()) {
            viewState.showHistory(history)
        } else {
            viewState.showEmptyState()
        }
    }

    fun loadPage(page: Int) {
        // One page load at a time; a newer request replaces the pending one.
        pageDisposable?.dispose()
        hasError = false
        viewState.showFooterLoading()
        val disposable = searchInteractor.catalogModel.searchProducts(query, page)
            .map { searchInteractor.searchResultMapper.mapProductsResult(it, null) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ result ->
                this.page = result.page
                items.addAll(mapProducts(result.products))
                viewState.showProducts(ArrayList(items))
            }, { error ->
                Timber.e(error)
                hasError = true
                viewState.showFooterError(error)
            })
        pageDisposable = disposable
        addDisposable(disposable)
    }

    /** Loads again the page whose load failed (the page after the last loaded one). */
    fun retryLoad() {
        loadPage(page.current + 1)
    }

    /** Recomputes the bookmark and comparison marks of the listed products. */
    fun reload() {
        refreshItems()
    }

    /** Bookmark toggle of a listed product; without an account the view asks to sign in first. */
    fun addProduct(product: ProductEntity) {
        if (!accountModel.isAccountAvailable()) {
            viewState.showSearchRequest(product)
            return
        }
        val add = !bookmarks.getBookmarks().contains(product.key)
        if (add) {
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logAddToWishlist(product, EcommerceTracker.ProductPageType.PRODUCT_LISTING.value)
        }
        updateItem(product, true, false)
        val request = if (add) bookmarkInteractor.addToBookmark(product.key) else bookmarkInteractor.removeFromBookmark(product.key)
        val disposable = request
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (add) {
                    viewState.showContent()
                }
                updateItem(product, false, true)
            }, { error ->
                Timber.e(error)
                updateItem(product, false, false)
                viewState.showErrorMessage(error)
            })
        addDisposable(disposable)
    }

    /** Comparison toggle of a listed product. */
    fun removeProduct(product: ProductEntity, screenName: String) {
        addToCompare(product, screenName)
    }

    override fun hasMoreItems(): Boolean {
        return page.current < page.last && !hasError && pageDisposable?.isDisposed ?: true
    }

    override fun isFinished(): Boolean {
        return page.isLast()
    }

    override fun loadMore() {
        loadPage(page.current + 1)
    }
}
