/*
 * Loads a shop's reviews for ShopReviewsView through reactive chains. Page 1 is combined with the
 * shop stats into one result, and later pages are fetched one at a time and appended. Each load
 * subscribes on the io scheduler and delivers on main. Success, failure and a leading Loading item
 * are each mapped to a state object that drives the view. canLoadMore allows paging only inside
 * the page bounds, when no load is running and when pageBlocked is false; a failed page sets that
 * flag and the fragment's loadNextPage clears it. On first attach, any pending temporary filter is
 * copied into shopReviewFilter, the presenter subscribes to that filter, and the first load
 * starts.
 */
package by.dorrinix.catalog.shop.shop_reviews

import by.dorrinix.catalog.arch.base.mvp.BaseMvpPresenter
import by.dorrinix.catalog.core.api.shop.ShopReviews
import by.dorrinix.catalog.core.api.shop.ShopStats
import by.dorrinix.catalog.core.api.shop.ShopSuccessRating
import by.dorrinix.catalog.core.backend.Page
import interactors.ReviewInteractor
import lifecycleevents.ViewDestroyEvent
import moxy.InjectViewState
import paging.ReviewsPagingCallbacks
import r20.n_2
import reviewfilters.ShopReviewFilter
import reviewfilters.ShopReviewFilterSubscriber
import reviewfilters.TemporaryShopReviewFilter
import rxextensions.mapApiErrors
import s20.c_2
import schedulers.AppSchedulers
import shopevents.ShopProductsEventSource
import shopstatus.ShopStatus

@InjectViewState
class ShopReviewsPresenter(
    private val schedulers: AppSchedulers,
    private val reviewInteractor: ReviewInteractor,
    private val shopReviewFilter: ShopReviewFilter,
    private val temporaryShopReviewFilter: TemporaryShopReviewFilter
) : BaseMvpPresenter<ShopReviewsView>(), ReviewsPagingCallbacks, ShopReviewFilterSubscriber {

    private val pendingSubscriptions = ArrayList<c_2>()
    private var reviews: ShopReviews? = null
    /**
     * The disposable of the first-page load; canLoadMore treats a live one as a load in progress.
     */
    private var reviewsDisposable: c_2? = null
    private var pageDisposable: c_2? = null
    /**
     * Set when a page fails, so paging stops until the view's loadNextPage resets it.
     */
    var pageBlocked: Boolean = false

    private var stats: ShopStats? = null
    private var rating: ShopSuccessRating? = null

    /**
     * Read by every request when it is built; it defaults to 0.
     */
    var shopId: Long = 0
    /**
     * Replaced by the page of each loaded response. current and last may be null, and the paging
     * checks read null as 0.
     */
    var page = Page.empty()
    private var reviewSort: ShopStatus? = null

    private var cursorToken: String? = null

    override fun canLoadMore(): Boolean {
        // Example: current 2, last 5, no live load and not blocked gives true. current equal to
        // last, or an empty page where both are null (0 < 0), gives false.
        return (page.current ?: 0) < (page.last ?: 0) &&
            (pageDisposable == null || pageDisposable!!.isDisposed) &&
            (reviewsDisposable == null || reviewsDisposable!!.isDisposed) &&
            !pageBlocked
    }

    override fun requestPage(p: Int) {
        loadReviewsPage(p)
    }

    /**
     * This compares p with the stored last page, so it is false for every p while last is null.
     */
    override fun isLastPage(p: Int) = page.last == p

    override fun onPageChanged(p: Int) = Unit

    override fun currentPage() = page.current ?: 0

    override fun refresh() {
        // The pending page load is cancelled and the page reset first, so a late page cannot
        // append to the reloaded list.
        pageDisposable?.dispose()
        page = Page.empty()
        loadReviewsAndStats()
    }

    private fun loadReviewsAndStats() {
        // A new call cancels the previous first-page load before it can deliver, so only one such
        // load runs at a time.
        reviewsDisposable?.dispose()

        viewState.showSkeleton()

        // First page of reviews combined with the shop statistics
        val shopApiClient = reviewInteractor.shopApiClient
        // The combiner pairs page 1 of the reviews with the shop stats, and the view receives them
        // together.
        val reviewsWithStats = n_2.zip(
            reviewInteractor.loadReviews(shopId, shopReviewFilter, 1),
            shopApiClient.api.getShopStats(shopId).mapApiErrors(shopApiClient.errorHandler)
        ) { shopReviews: ShopReviews, shopStats: ShopStats -> shopReviews to shopStats }

        val disposable = reviewsWithStats
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .map<ShopReviewsState> { ShopReviewsState.Loaded(it.first, it.second) }
            .onErrorReturn { ShopReviewsState.Failed(it) }
            .startWith(n_2.fromCallable<ShopReviewsState> { ShopReviewsState.Loading })
            .subscribe { state ->
                when (state) {
                    ShopReviewsState.Loading -> Unit
                    is ShopReviewsState.Loaded -> {
                        reviews = state.reviews
                        stats = state.stats
                        // The stored page drives canLoadMore and the fragment's next page number.
                        // rating and reviewSort are passed as the presenter currently holds them.
                        page = state.reviews.page
                        viewState.showReviews(
                            state.reviews.reviews,
                            state.reviews,
                            rating,
                            state.stats,
                            reviewSort,
                            shopReviewFilter
                        )
                    }
                    is ShopReviewsState.Failed -> viewState.showError(state.error)
                }
            }
        reviewsDisposable = disposable
        addDisposable(disposable)
    }

    fun loadReviewsPage(p: Int) {
        // A new request cancels the page load in flight, so pages arrive one at a time.
        pageDisposable?.dispose()

        val disposable = reviewInteractor.loadReviews(shopId, shopReviewFilter, p)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .map<ShopReviewsPageState> { ShopReviewsPageState.Loaded(it) }
            .onErrorReturn { ShopReviewsPageState.Failed(it) }
            .startWith(n_2.fromCallable<ShopReviewsPageState> { ShopReviewsPageState.Loading })
            .subscribe { state ->
                when (state) {
                    // The Loading item emitted by startWith shows the progress footer before the
                    // request returns.
                    ShopReviewsPageState.Loading -> viewState.showProgressFooter()
                    is ShopReviewsPageState.Loaded -> {
                        // The page comes from the response rather than from p, so the next page
                        // number follows what the server returned.
                        page = state.reviews.page
                        viewState.showAppendedReviews(state.reviews.reviews)
                    }
                    is ShopReviewsPageState.Failed -> {
                        viewState.showErrorFooter()
                        // Blocking here makes canLoadMore false, so paging stops after a failure
                        // until loadNextPage clears the flag.
                        pageBlocked = true
                    }
                }
            }
        pageDisposable = disposable
        addDisposable(disposable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Take over the filter chosen before the screen opened, then clear the temporary one
        if (temporaryShopReviewFilter.hasChanges) {
            with(shopReviewFilter) {
                sortType = temporaryShopReviewFilter.sortType
                selectedFilters.clear()
                // addAll copies the elements, so clearing the temporary list below leaves the real
                // filter intact.
                selectedFilters.addAll(temporaryShopReviewFilter.selectedFilters)
                changed = temporaryShopReviewFilter.changed

                // Resetting the temporary filter means a later opening starts without these
                // choices.
                temporaryShopReviewFilter.sortType = ShopReviewFilter.DEFAULT_SORT
                temporaryShopReviewFilter.selectedFilters.clear()
                temporaryShopReviewFilter.changed = false
                temporaryShopReviewFilter.reset()
            }
        }

        // onDestroy removes this subscription, so the filter does not keep the destroyed
        // presenter.
        shopReviewFilter.subscribers.add(this)

        val eventsDisposable = ShopProductsEventSource.events
            .subscribe { }
        disposeOn(eventsDisposable, ViewDestroyEvent.DESTROY)

        // The first load runs after the filter has been taken over, so page 1 already uses it.
        loadReviewsAndStats()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so no filter change reaches a presenter being torn down.
        shopReviewFilter.subscribers.remove(this)
        super.onDestroy()
    }
}
