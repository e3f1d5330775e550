/*
 * Drives a paged product list: on first view attach it loads page 1 and then reloads page 1
 * whenever the filter storage emits for the current category and navigation element. Later pages
 * are requested through the PagingCallback members, which the scroll listener calls. Both paths
 * wrap the catalog request in Lce, so Progress, then Data or Error, reach the view on the UI
 * scheduler. Both paths share page, total and the collected item list, and each Data result posts
 * the total on the EventBus.
 */
package by.dorrinix.catalog.screen.products.second_offers

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor
import by.dorrinix.catalog.core.backend.entity.product.CatalogSelviVex
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import events.SelviVexCountEvent
import eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import app.rx.SchedulerProvider
import app.recycler.scroll.ScrollEndListener.PagingCallback

@InjectViewState
class CatalogSelviVexPresenter(
    private val catalogModel: CatalogModel,
    private val filterStorage: FiltersCatalogStorage,
    private val schedulers: SchedulerProvider
) : BaseMvpPresenter<CatalogSelviVexView>(), PagingCallback {

    /**
     * Must be assigned before onFirstViewAttach, because every request and the filter subscription
     * read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var productCategory: ProductCategory

    /**
     * When non-null and the filter has no facets, requests go through the navigation-specific
     * catalog call.
     */
    var navigationElement: NavigationElement? = null

    /**
     * Receives the items of each Data result from refresh and loadPage, and is cleared in
     * onDestroy.
     */
    private val selviVex: MutableList<CatalogEvlaDor> = ArrayList()

    /**
     * Paging position from the latest response; until the first response arrives it is
     * Page.empty().
     */
    internal var page: Page = Page.empty()

    private var total: Int = 0

    /**
     * refresh disposes this before starting a new request, so only one page-1 request is active.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * loadPage and refresh both dispose this first, so at most one further-page request is active.
     */
    private var loadMoreDisposable: Disposable? = null

    private var filterDisposable: Disposable? = null

    // Set once loading a further page has failed; stops further paging
    internal var isLoadingMore = false

    /**
     * True when the given page number equals the last page reported by the backend.
     */
    override fun isLastPage(position: Int): Boolean {
        return page.last == position
    }

    /**
     * Elvis binds tighter than &&, so a null disposable counts as idle. Example: current 2, last
     * 5, both requests disposed and no failure gives true; current 5, last 5 gives false.
     */
    override val hasMoreItems: Boolean get() {
        return page.current < page.last
                && loadMoreDisposable?.isDisposed ?: true
                && refreshDisposable?.isDisposed ?: true
                && !isLoadingMore
    }

    override fun requestPage(page: Int) {
        loadPage(page)
    }

    /**
     * Returns the current page number from the latest response.
     */
    override val itemCount: Int get() {
        return page.current
    }

    override fun onDestroy() {
        super.onDestroy()
        selviVex.clear()
        filterDisposable?.dispose()
        // refresh registers its subscription through addDisposable, but loadPage does not, so the
        // page request is disposed here directly.
        loadMoreDisposable?.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The initial load keeps the scroll position; reloads caused by filter changes below pass
        // true and scroll to the top.
        refresh(false)
        // Disposing any earlier subscription keeps a single filter listener if this runs again.
        filterDisposable?.dispose()
        filterDisposable = filterStorage.subscribe(
            productCategory,
            navigationElement
        ).observeOn(schedulers.ui())
            .subscribe { refresh(true) }
    }

    /**
     * Falls back to an empty filter when the storage has none for this category and navigation
     * element.
     */
    private fun buildFilter(): CatalogFilter = filterStorage.getFilter(
        productCategory,
        navigationElement
    ) ?: CatalogFilter.empty()

    internal fun refresh(isScrollTop: Boolean) {
        refreshDisposable?.dispose()
        // A reload cancels any active page request, so that request's footer is hidden before page
        // 1 is requested.
        loadMoreDisposable?.dispose()
        viewState.hideFooter()
        refreshDisposable = buildSelviVexRequest(page = 1)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<CatalogSelviVex>> {
                Lce.Data(
                    it,
                    CatalogSelviVex::class.java
                )
            }
            .onErrorReturn {
                Lce.Error(
                    it,
                    CatalogSelviVex::class.java
                )
            }
            .startWith(Lce.Progress(CatalogSelviVex::class.java))
            .subscribe {
                // startWith makes Progress arrive before the result, so loading is shown
                // first.
                when (it) {
                    is Lce.Data -> {
                        page = it.data.page
                        total = it.data.total
                        it.data.selviVex.toCollection(selviVex)
                        EventBus.post(SelviVexCountEvent(total))
                        // An empty result shows the plain empty state when the filter is still the
                        // default for CATALOG_SECOND_OFFERS, and the filtered-empty state
                        // otherwise.
                        if (total == 0) {
                            if (buildFilter().isDefault(FilterType.CATALOG_SECOND_OFFERS)) {
                                viewState.showEmptyState()
                            } else {
                                viewState.showEmptyFilteredState()
                            }
                        } else {
                            viewState.replaceSelviVex(it.data.selviVex)
                            viewState.hideLoading()
                            if (isScrollTop) viewState.scrollToTop()
                        }
                    }
                    is Lce.Progress -> {
                        viewState.showLoading()
                    }
                    is Lce.Error -> {
                        viewState.showError(it.error)
                    }
                }
            }
            .also { addDisposable(it) }
    }

    /**
     * Reached through requestPage from the scroll listener; a new call cancels any unfinished page
     * request first.
     */
    internal fun loadPage(page: Int) {
        loadMoreDisposable?.dispose()
        loadMoreDisposable = buildSelviVexRequest(page = page)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<CatalogSelviVex>> {
                Lce.Data(
                    it,
                    CatalogSelviVex::class.java
                )
            }
            .onErrorReturn {
                Lce.Error(
                    it,
                    CatalogSelviVex::class.java
                )
            }
            .startWith(Lce.Progress(CatalogSelviVex::class.java))
            .subscribe {
                when (it) {
                    is Lce.Progress -> {
                        viewState.showFooterLoading()
                    }
                    is Lce.Error -> {
                        // Makes hasMoreItems false, so the scroll listener requests no further
                        // pages, and the footer shows showFooterProgress instead of the loading
                        // indicator.
                        isLoadingMore = true
                        viewState.showFooterProgress()
                    }
                    is Lce.Data -> {
                        selviVex.addAll(it.data.selviVex)
                        this.page = it.data.page
                        this.total = it.data.total
                        EventBus.post(SelviVexCountEvent(total))
                        // An empty page still updates page and total and hides the footer, but
                        // sends nothing to the view.
                        if (it.data.selviVex.isNotEmpty()) {
                            viewState.addSelviVex(it.data.selviVex)
                        }
                        viewState.hideFooter()
                    }
                }
            }
    }

    /**
     * A navigation element together with a filter without facets selects the navigation overload;
     * any facet, or no navigation element, selects the category-and-filter overload. The filter is
     * read from storage again on every call.
     */
    private fun buildSelviVexRequest(page: Int): Observable<CatalogSelviVex> {
        return if (navigationElement != null && buildFilter().isEmptyFacets()) {
            catalogModel.getSelviVex(
                productCategory,
                navigationElement!!,
                buildFilter(),
                page
            )
        } else {
            catalogModel.getSelviVex(
                productCategory,
                buildFilter(),
                page
            )
        }
    }
}
