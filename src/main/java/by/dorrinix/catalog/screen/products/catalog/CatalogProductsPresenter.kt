/*
 * Loads a category's products page by page and pushes them to a Moxy view state. setUpProducts
 * fetches page 1 and replaces the list, while the Paginator drives setPage and hasNext to append
 * later pages. Both paths build their request in productsObservable, which chooses the backend
 * call and logs the list to analytics. Filter changes trigger a full reload, while comparison,
 * bookmark and account events only redraw. setCategory and setNavigationElement need to be called
 * before the first view attaches, because onFirstViewAttach uses them for the first load and for
 * the filter subscription.
 */
package by.dorrinix.catalog.screen.products.catalog

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener

import by.dorrinix.catalog.core.analytics.FirebaseAnalytics
import by.dorrinix.catalog.core.analytics.ecommerce.EcommerceEntity
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.core.event.BookmarkUpdateEvent
import by.dorrinix.catalog.core.event.BookmarksClearEvent
import by.dorrinix.catalog.core.event.ComparisonClearEvent
import by.dorrinix.catalog.core.event.ComparisonClickEvent
import by.dorrinix.catalog.core.event.catalog.ProductsCountEvent
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.ui.Paginator
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.bus.RxBus
import by.dorrinix.core.network.Lce

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.ArrayList

import moxy.InjectViewState

import timber.log.Timber

@InjectViewState
class CatalogProductsPresenter(
        private val catalogModel: CatalogModel,
        catalogFilters: FiltersCatalogStorage,
        internal val schedulers: SchedulerProviderV2,
        internal val reviewModel: ReviewModel,
        private val bookmarkInteractor: BookmarkInteractor,
        private val accountModel: AccountModel
) : BaseMvpPresenter<CatalogProductsView>(), Paginator.Pager, OnAccountsUpdateListener {

    private var category: ProductCategory? = null
    internal var navigationElement: NavigationElement? = null

    private val filters = catalogFilters

    /**
     * productsDisposable tracks the page-1 load and pageDisposable tracks a next-page load;
     * hasNext reads both so paging waits while either request is running.
     */
    private var productsDisposable: Disposable? = null
    private var pageDisposable: Disposable? = null
    private var filterDisposable: Disposable? = null

    /**
     * Holds the loaded products so the ComparisonClickEvent handler can check whether the clicked
     * product is on screen.
     */
    private var products = ArrayList<Product>()

    /**
     * Stores the current and last page numbers from the latest result; it starts empty until the
     * first response arrives.
     */
    private var page = Page.empty()

    private var productsCount = 0

    internal var reviewShowPending = false

    /**
     * When analytics is missing this throws before doBookmark, so no bookmark request is made.
     */
    fun addBookmark(product: Product) {
        (FirebaseAnalytics.instance ?: throw RuntimeException("Firebase Analytics not set up"))
                .addToWishlist(product)

        doBookmark(product.key, true)
    }

    internal fun doBookmark(productKey: String?, add: Boolean) {
        val observable = if (add) {
            bookmarkInteractor.addToBookmark(productKey)
        } else {
            bookmarkInteractor.removeFromBookmark(productKey)
        }.subscribeOn(schedulers.ioScheduler())

        // Progress is emitted first and is ignored here. Errors become Lce.Error, so the stream
        // ends normally instead of reaching onError. Only a successful result redraws the list.
        val disposable = observable
                .observeOn(schedulers.ui())
                .map<Lce<Boolean>> { Lce.Data(it, Boolean::class.javaObjectType) }
                .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribe {
                    when (it) {
                        is Lce.Error -> {
                            Timber.d(it.error)
                            viewState.showSnackError(it.error)
                        }
                        is Lce.Data -> viewState.updateProducts()
                    }
                }

        attachPermanently(disposable, Lifecycle.DESTROY)
    }

    fun currentFilter(): CatalogFilter? {
        return filters.getFilter(category, navigationElement)
    }

    // MOXY

    override fun attachView(view: CatalogProductsView?) {
        super.attachView(view)

        // The flag is cleared before the placeholder is shown, so a later attach does not show it
        // a second time.
        if (reviewShowPending) {
            reviewShowPending = false
            viewState.showRateUsPlaceholder(false, 5)
        }
    }

    /**
     * Paging is allowed only when pages remain and no load is running; a null or disposed
     * subscription counts as idle. For example, with current 2 and last 5, this returns true until
     * a page-3 request starts, then false while it runs.
     */
    override fun hasNext() = page.current < page.last &&
            (pageDisposable?.isDisposed ?: true) &&
            (productsDisposable?.isDisposed ?: true)

    override fun onDestroy() {
        super.onDestroy()

        // The product list and the filter and page subscriptions are dropped here, and
        // removeListener matches the addListener call made in onFirstViewAttach.
        products.clear()

        filterDisposable?.dispose()
        pageDisposable?.dispose()

        accountModel.removeListener(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The first load runs before the filter subscription is set up, and it uses whatever
        // category and navigation element are set at that moment.
        setUpProducts()

        // Simply update when comparison or bookmarks changed
        val eventsDisposable = RxBus.events.subscribe({
            when (it) {
                is ComparisonClickEvent -> {
                    // A comparison click redraws the list only if the clicked product id is among
                    // the loaded products; -1 means it was not found.
                    val pos = products.indexOfFirst { product -> product.id == it.productId }
                    if (pos > -1) {
                        viewState.updateProducts()
                    }
                }
                is ComparisonClearEvent -> viewState.updateProducts()
                is BookmarkUpdateEvent -> viewState.updateProducts()
                is BookmarksClearEvent -> viewState.updateProducts()
            }
        })

        attachPermanently(eventsDisposable, Lifecycle.DESTROY)

        // Any earlier filter subscription is disposed so that only one subscription can trigger
        // reloads.
        filterDisposable?.dispose()

        // Each filter emission reloads from page 1, with onFilterUpdate set to true.
        filterDisposable = filters.subscribe(category, navigationElement)
                .observeOn(schedulers.ui())
                .subscribe {
                    setUpProducts(true)
                }

        accountModel.addListener(this)
    }

    // PAGER

    override fun setPage(page: Int) {
        loadNextPageProducts(page)
    }

    /**
     * The page counts as last only when it equals the last page number from the most recent
     * result.
     */
    override fun isLastPage(page: Int) = this.page.last == page

    override fun getPage(): Int {
        return page.current
    }

    // LOADERS

    fun setNavigationElement(element: NavigationElement) {
        navigationElement = element
    }

    fun setCategory(productCategory: ProductCategory?) {
        category = productCategory
    }

    private fun productsObservable(page: Int): Observable<ProductsResult> {

        // The navigation element request is used only while no facets are selected
        val productsObservable = if (navigationElement != null && currentFilter()?.isEmptyFacets() == true) {
            catalogModel.getProducts(navigationElement, category, currentFilter(), page)
        } else {
            catalogModel.getProducts(category, currentFilter(), page)
        }

        // This block runs on the io scheduler set by the callers. If analytics is missing, the
        // exception reaches the caller's onErrorReturn and shows as an Lce.Error.
        return productsObservable.doOnNext { result ->
            val analytics = FirebaseAnalytics.instance ?: throw RuntimeException("Firebase Analytics not set up")
            // The key may be null when no category has been set; it is passed on unchanged.
            val key = category?.key

            analytics.firebaseAnalytics.logEvent("view_item_list",
                    EcommerceEntity.buildItemListBundle(result.products.map { EcommerceEntity.fromProduct(it, key) }, "listing_section"))
        }
    }

    private fun loadNextPageProducts(page: Int) {
        // A new page request cancels any next-page load still running, so only the newest response
        // is appended.
        pageDisposable?.dispose()

        val observable = productsObservable(page).subscribeOn(schedulers.ioScheduler())
        pageDisposable = observable.observeOn(schedulers.ui())
                .map<Lce<ProductsResult>> { Lce.Data(it, ProductsResult::class.java) }
                .onErrorReturn { Lce.Error(it, ProductsResult::class.java) }
                .startWith(Lce.Progress(ProductsResult::class.java))
                .subscribe {
                    when (it) {
                        is Lce.Progress -> viewState.showFooterProgress()
                        is Lce.Error -> viewState.showFooterError()
                        is Lce.Data -> {
                            // New products are appended to the list, while page and count are
                            // overwritten by this response.
                            products.addAll(it.data.products)
                            this.page = it.data.page
                            productsCount = it.data.productsCount

                            RxBus.post(ProductsCountEvent(productsCount))

                            // An empty page still updates the page numbers and the count but skips
                            // appendProducts.
                            if (it.data.products.isNotEmpty()) {
                                viewState.appendProducts(it.data.products)
                            }
                        }
                    }
                }
    }

    internal fun setUpProducts(onFilterUpdate: Boolean = false) {
        // Both loads are cancelled so that a late next-page result cannot append to the list that
        // is being replaced.
        productsDisposable?.dispose()
        pageDisposable?.dispose()

        viewState.showProgress()

        val observable = productsObservable(1).subscribeOn(schedulers.ioScheduler())
        productsDisposable = observable.observeOn(schedulers.ui())
                .map<Lce<ProductsResult>> { Lce.Data(it, ProductsResult::class.java) }
                .onErrorReturn { Lce.Error(it, ProductsResult::class.java) }
                .startWith(Lce.Progress(ProductsResult::class.java))
                .subscribe {
                    when (it) {
                        is Lce.Progress -> viewState.showProgress()
                        is Lce.Error -> {
                            Timber.d(it.error)

                            viewState.showError(it.error)
                        }
                        is Lce.Data -> {
                            page = it.data.page
                            productsCount = it.data.productsCount

                            // The list is cleared before adding, so page 1 replaces the list
                            // instead of adding to it.
                            products.clear()
                            products.addAll(it.data.products)

                            RxBus.post(ProductsCountEvent(productsCount))


                            // The choice uses the reported total, not the size of this page: a
                            // total of 0 shows the placeholder, and any other total shows the
                            // content.
                            if (productsCount != 0) {
                                viewState.setUpContent(category, it.data.products, currentFilter(), onFilterUpdate)
                                viewState.showContent()
                            } else {
                                viewState.showPlaceholder()
                            }
                        }
                    }
                }.also { attachDisposable(it) }
    }

    /**
     * An account change redraws the current list without reloading it.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>) {
        viewState.updateProducts()
    }
}
