/*
 * Presents a paged list of the account's bookmarked products. loadBookmarks fetches page 1 and
 * replaces items, while requestPage calls loadNextBookmarks to append later pages. Each request
 * zips the product page with a value from coobrandInteractor, maps the pair, and wraps the result
 * in Lce states so the view sees progress, error or data on the UI thread. setBookmark adds or
 * removes one product and then posts ResetFiltersEvent. This presenter also listens for that event
 * and answers it by reloading from page 1.
 */
package by.dorrinix.catalog.screen.bookmarks

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import io.reactivex.disposables.Disposable
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CatalogSession
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.screen.base_products_listing.BaseProductsListingPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.catalog.util.ComparisonPrefs
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import comparison.storage.ComparisonStorage
import screen.events.ResetFiltersEvent
import util.replaceAll
import app.cart.mapping.ProductMapper
import moxy.InjectViewState
import app.recycler.scroll.ScrollEndListener
import catalog.product.offer.ProductEntity
import catalog.product.offer.ProductsResultEntity
import app.rx.SchedulerProvider
import timber.log.Timber
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

@InjectViewState
class AlleFenPresenter(
    private val accountModel: AccountModel,
    internal val bookmarksStorage: BookmarksStorage,
    private val bookmarksInteractor: CatalogSession,
    internal val addressRepository: BookmarkInteractor,
    internal val rxProvider: SchedulerProvider,
    private val coobrandInteractor: FirebaseValueSource,
    comparisonStorage: ComparisonStorage,
    comparisonPrefs: ComparisonPrefs,
    private val productsMapper: ProductMapper
) : BaseProductsListingPresenter<AlleFenView>(comparisonStorage, bookmarksStorage,
    comparisonPrefs), ScrollEndListener.PagingCallback, OnAccountsUpdateListener {
    /**
     * Copied onto items as isShowBookmarks, and it also makes isAllSelected true.
     */
    internal var inEditMode: Boolean = false
    /**
     * Holds only the next-page request. While that request is active, hasMoreItems stays false, so
     * paging isn't requested twice.
     */
    private var bookmarksDisposable: Disposable? = null
    /**
     * Last value from coobrandInteractor, passed along with products to the mapper and the view.
     * It stays 0f until the first load emits.
     */
    private var coobrandValue: Float = 0f
    internal var currentPage = Page.empty()
    /**
     * Set by a failed next-page load and cleared only by a successful loadBookmarks, so paging
     * stops after one failure until a full reload.
     */
    internal var loadFailed: Boolean = false
    /** Every stored bookmark is selected (edit mode selects all), so removal can clear them in one request. */
    internal val isAllSelected: Boolean
        get() = inEditMode || items.count { it.isSelected } >= bookmarksStorage.getBookmarks().size
    /**
     * True only when no page request is running, no page load has failed, and pages remain. For
     * example, current 2 of last 5 gives true, and current 5 of 5 gives false.
     */
    override val hasMoreItems: Boolean
        get() = (bookmarksDisposable?.isDisposed ?: true)
                && !loadFailed
                && currentPage.current < currentPage.last

    override val itemCount: Int get() = currentPage.current
    override fun isLastPage(page: Int): Boolean = currentPage.last == page

    /**
     * Registers for account changes and subscribes to ResetFiltersEvent for the presenter's
     * lifetime, then runs the first load.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        accountModel.addListener(this)
        EventBus.publisher
                .observeOn(rxProvider.ui())
                .subscribe { event ->
                    if (event is ResetFiltersEvent) {
                        loadBookmarks()
                    }
                }
                .disposeOn(Lifecycle.DESTROY)
        loadBookmarks()
    }

    /**
     * Unregisters the account listener and stops any running page request before the base
     * teardown.
     */
    override fun onDestroy() {
        accountModel.removeListener(this)
        bookmarksDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Reacts only to the account going away; a newly available account does not trigger a load
     * here.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        if (!accountModel.isAccountAvailable()) {
            viewState.showEmpty()
        }
    }

    internal fun handleLoadError(error: Throwable) {
        Timber.Forest.e(error)
        viewState.showError(error)
    }

    /**
     * Without an account, nothing is fetched and the footer is hidden. Otherwise any running page
     * request is disposed and page 1 is fetched, and its result replaces items rather than
     * appending to them.
     */
    internal fun loadBookmarks() {
        if (!accountModel.isAccountAvailable()) {
            viewState.hideFooter()
            return
        }
        viewState.showLoading()
        bookmarksDisposable?.dispose()
        // zip waits for both the product page and a coobrand value before emitting. An error from
        // either source ends the stream as Lce.Error.
        Observable.zip(
                bookmarksInteractor.getBookmarkedProducts(1),
                coobrandInteractor.observeValue()
        ) { products: ProductsResult, coobrandValue: Float -> products to coobrandValue }
                .map {
                    // Stores the value on the field so later view calls can pass it along.
                    coobrandValue = it.second
                    productsMapper.mapProductsResult(it.first, coobrandValue)
                }
                .map<Lce<ProductsResultEntity>> { Lce.Data(ProductsResultEntity::class.java, it) }
                .onErrorReturn { Lce.Error(it, ProductsResultEntity::class.java) }
                .startWith(Lce.Progress(ProductsResultEntity::class.java))
                .subscribeOn(rxProvider.io())
                .observeOn(rxProvider.ui())
                .subscribe { lce ->
                    when (lce) {
                        is Lce.Progress -> viewState.showLoading()
                        is Lce.Error -> handleLoadError(lce.error)
                        is Lce.Data -> {
                            val result: ProductsResultEntity = lce.data
                            currentPage = result.page
                            loadFailed = false
                            replaceAll(mapProducts(result.products), items)
                            // An empty first page shows the empty state instead of an empty list.
                            if (items.isEmpty()) {
                                viewState.showEmpty()
                            } else {
                                viewState.showProducts(items, coobrandValue)
                            }
                        }
                        else -> {}
                    }
                }
                .disposeOn(Lifecycle.DESTROY)
    }

    /**
     * Rebuilds every item with the new flag and pushes the list to the view. toViewItem applies
     * the same flag to items created later.
     */
    fun setEditMode(inEditMode: Boolean) {
        this.inEditMode = inEditMode
        val newItems = items.map { it.copy(isShowBookmarks = inEditMode) }
        val oldItems = items
        replaceAll(newItems, oldItems)
        viewState.showProducts(oldItems)
    }

    /**
     * Adds or removes the bookmark by product key. The result is delayed 300 ms on the UI
     * scheduler, while the Progress item added by startWith comes first and is not delayed.
     */
    fun setBookmark(product: ProductEntity, add: Boolean) {
        val observable = when(add) {
            true -> addressRepository.addToBookmark(product.key)
            false -> addressRepository.removeFromBookmark(product.key)
        }
        observable.delay(300, TimeUnit.MILLISECONDS, rxProvider.ui())
                .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, it) }
                .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribeOn(rxProvider.io())
                .observeOn(rxProvider.ui())
                .subscribe { lce ->
                    when (lce) {
                        is Lce.Error -> {
                            // On failure the item is refreshed without changing its bookmark
                            // state, and the error is shown.
                            updateItem(product, isBookmarkProgress = false, updateBookmarks = false)
                            Timber.Forest.e(lce.error)
                            viewState.showError(lce.error)
                            updateItem(product, isBookmarkProgress = false, updateBookmarks = false)
                        }
                        is Lce.Data -> {
                            // Adding moves the view to its content state. Removing leaves the
                            // state to the reload triggered below.
                            if (add) {
                                viewState.showContent()
                            }
                            updateItem(product, isBookmarkProgress = false, updateBookmarks = true)
                            // This presenter listens for the event too, so a success leads to a
                            // fresh loadBookmarks from page 1.
                            EventBus.post(ResetFiltersEvent())
                        }
                        else -> {}
                    }
                }
                .disposeOn(Lifecycle.DESTROY)
    }

    override fun requestPage(nextPage: Int) {
        loadNextBookmarks(nextPage)
    }

    /**
     * Sets isShowBookmarks = inEditMode on each product mapped through the base presenter, so
     * items built while editing match the existing ones.
     */
    override fun toViewItem(product: ProductEntity): ProductItemEntity {
        val assembleViewItem = super.toViewItem(product)
        return assembleViewItem.copy(isShowBookmarks = inEditMode)
    }

    /**
     * Fetches a later page and appends it to items. The subscription is kept in
     * bookmarksDisposable, which holds hasMoreItems false until it finishes or is disposed, and it
     * is also registered with addDisposable.
     */
    internal fun loadNextBookmarks(page: Int) {
        viewState.showFooterLoading()
        bookmarksDisposable?.dispose()
        val updateProductsPage = Observable.zip(
            bookmarksInteractor.getBookmarkedProducts(page),
            coobrandInteractor.observeValue()
        ) { products: ProductsResult, coobrand: Float -> products to coobrand }
                .map {
                    coobrandValue = it.second
                    productsMapper.mapProductsResult(it.first, coobrandValue)
                }
                .map<Lce<ProductsResultEntity>> { Lce.Data(ProductsResultEntity::class.java, it) }
                .onErrorReturn { Lce.Error(it, ProductsResultEntity::class.java) }
                .startWith(Lce.Progress(ProductsResultEntity::class.java))
                .subscribeOn(rxProvider.io())
                .observeOn(rxProvider.ui())
        val disposable = updateProductsPage
                .subscribe { lce ->
                    when (lce) {
                        is Lce.Progress -> viewState.showFooterLoading()
                        is Lce.Error -> {
                            Timber.Forest.e(lce.error)
                            // Blocks further paging until a successful full reload clears it.
                            loadFailed = true
                            viewState.showFooterError(lce.error)
                        }
                        is Lce.Data -> {
                            val result: ProductsResultEntity = lce.data
                            // currentPage advances, so hasMoreItems re-evaluates against the new
                            // page numbers.
                            currentPage = result.page
                            val products = mapProducts(result.products)
                            items.addAll(products)
                            viewState.showProducts(items)
                        }
                        else -> {}
                    }
                }
        bookmarksDisposable = disposable
        addDisposable(disposable)
    }

}
