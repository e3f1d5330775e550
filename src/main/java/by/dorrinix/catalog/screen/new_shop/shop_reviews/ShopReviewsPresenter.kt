/*
 * Drives the shop reviews screen. On first attach it copies a non-default temporary filter into
 * the shared filter, subscribes to filter changes, and loads page one of reviews zipped with the
 * shop stats. Later pages come through PagingCallback: hasMoreItems gates requestPage, and
 * loadReviews appends each result to loadedReviews and to the view. Both loads emit Lce values
 * that start with Progress, and failures become Lce.Error instead of ending the stream. A filter
 * change resets page and reruns the combined load. The two Disposable fields and the loading flag
 * keep paging from overlapping a load.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating
import by.dorrinix.catalog.core.interactor.ShopReviewsInteractor
import by.dorrinix.catalog.core.storage.TaskDispatcher
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import results.ErrorResultFactory
import eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import moxy.InjectViewState
import app.recycler.scroll.ScrollEndListener.PagingCallback
import price.util.PriceUtils
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
class ShopReviewsPresenter(
    private val schedulers: SchedulerProvider,
    private val reviewInteractor: ShopReviewsInteractor,
    val shopReviewFilter: ShopReviewFilter,
    private val temporaryFilter: TemporaryShopReviewFilter
) : BaseMvpPresenter<ShopReviewsView>(), PagingCallback, Subscriber {

    var shopReviews: ShopReviews? = null
    private lateinit var shopStats: ShopStats
    var shopSuccessRating: ShopSuccessRating? = null
    var shopId: Long = 0
    var shopName: String? = null
    private var statsSubscription: Disposable? = null
    private var reviewsSubscription: Disposable? = null
    var shopStatus: ShopStatus? = null

    var loading: Boolean = false
    private val loadedReviews = ArrayList<ShopReview>()
    var page: Page = Page.empty()

    /**
     * True only when pages remain, neither subscription is live, and loading is unset. For
     * example, current 2 and last 5 with both subscriptions null or disposed gives true, while
     * current 5 and last 5 gives false.
     */
    override val hasMoreItems: Boolean get() {
        return page.current < page.last
                && (reviewsSubscription == null
                || reviewsSubscription!!.isDisposed)
                && (statsSubscription == null
                || statsSubscription!!.isDisposed)
                && !loading

    }

    /**
     * Returns the current page number, not the number of loaded reviews.
     */
    override val itemCount: Int get() {
        return page.current
    }

    fun loadReviews(page: Int) {
        // Cancels an earlier page request so two responses cannot both append to the list.
        reviewsSubscription?.dispose()

        val nextReviews = reviewInteractor
            .loadShopReviews(shopId, shopReviewFilter, page)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<ShopReviewsResult>>(Function(ReviewsSuccessMapper))
            .onErrorReturn(Function(ReviewsErrorMapper))
            .startWith(Lce.Progress(ShopReviewsResult::class.java))

        reviewsSubscription = nextReviews.subscribe { result ->
            when (result) {
                is Lce.Progress -> viewState.showFooterProgress()
                is Lce.Error -> {
                    // Setting loading makes hasMoreItems return false, so no further page is
                    // requested after a failed one until the first page is reloaded.
                    loading = true
                    viewState.showFooterError()
                }
                is Lce.Data -> {
                    // Adopts the server's page so that hasMoreItems and isLastPage see the new
                    // position.
                    loadedReviews.addAll(result.value.reviews)
                    this.page = result.value.page
                    viewState.addReviews(result.value.reviews)
                }
            }
        }
        addDisposable(reviewsSubscription!!)
    }

    override fun filterOnChanged() {
        super.filterOnChanged()
        // Drops the old paging position before page one is fetched again.
        page = Page.empty()
        loadReviewsAndStats()
    }

    fun loadReviewsAndStats() {
        // Both in-flight loads are cancelled so a stale page or stats result cannot land after the
        // reset.
        statsSubscription?.dispose()
        reviewsSubscription?.dispose()
        // Clears the flag set by a failed page, which lets paging resume after this reload.
        loading = false

        viewState.showEmpty()
        // zip emits once, after both the first reviews page and the stats arrive. If either source
        // fails, the pair fails as a whole and goes through ZippedErrorMapper.
        val loadStatsObservable: Observable<Lce<Pair<ShopReviewsResult, ShopStats>>> = Observable
            .zip(
                reviewInteractor.loadShopReviews(shopId, shopReviewFilter, 1),
                reviewInteractor.reviewModel.getShopStats(shopId),
                BiFunction { reviews, stats ->
                    Pair(reviews, stats)
                }
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map(Function(ZippedSuccessMapper))
            .onErrorReturn(Function(ZippedErrorMapper))
            .startWith(Lce.Progress(Pair::class.java))

        statsSubscription = loadStatsObservable.subscribe { response ->
            when (response) {
                is Lce.Progress -> viewState.showEmpty()
                is Lce.Error -> {
                    // The error is logged and shown, and mode NONE hides the shop content.
                    Timber.e(response.error)
                    viewState.showError(response.error)
                    viewState.showShop(ShopScreenMode.NONE)
                }
                is Lce.Data -> {
                    val reviewModel = response.value.first
                    val shopStats = response.value.second
                    // The total review count from page one goes to the filter before the view is
                    // updated.
                    shopReviewFilter.setReviewsCount(reviewModel.reviewsCount)
                    page = reviewModel.page
                    PriceUtils.replaceAll(reviewModel.reviews, loadedReviews)
                    this@ShopReviewsPresenter.shopStats = shopStats

                    if (loadedReviews.isNotEmpty()) {
                        // The mode is DEFAULT under the default filter and FILTER otherwise. A
                        // copy of loadedReviews is passed, so later page appends do not change the
                        // list the view already holds.
                        viewState.showShop(if (shopReviewFilter.isDefault()) ShopScreenMode.DEFAULT else ShopScreenMode.FILTER)
                        viewState.showShopData(
                            ArrayList(loadedReviews),
                            shopReviews,
                            this@ShopReviewsPresenter.shopStats,
                            shopSuccessRating,
                            shopStatus,
                            shopReviewFilter
                        )
                    } else {
                        // An empty result under the default filter shows the message with shopName
                        // and mode NONE. An empty filtered result stays in FILTER mode instead.
                        if (shopReviewFilter.isDefault()) {
                            viewState.showMessage(shopName)
                            viewState.showShop(ShopScreenMode.NONE)
                        } else {
                            viewState.hideLoading()
                            viewState.showShop(ShopScreenMode.FILTER)
                        }
                    }
                }
            }
        }

        addDisposable(statsSubscription!!)
    }

    override fun isLastPage(page: Int): Boolean {
        // Compares against the last page from the latest response. For example, with last 5,
        // asking about page 5 gives true and page 4 gives false.
        return this.page.last == page
    }

    override fun onDestroy() {
        // Removes this presenter from the filter's subscribers before base teardown, so
        // filterOnChanged stops being called.
        shopReviewFilter.removeSubscriber(this)
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The temporary filter is copied into the shared filter and then cleared, so it is applied
        // only once.
        if (!temporaryFilter.isDefault()) {
            shopReviewFilter.setFilter(temporaryFilter)
            temporaryFilter.clearFilterAndOrder()
        }

        shopReviewFilter.addSubscriber(this)
        addDisposableForEvent(EventBus.publisher.subscribe(TaskDispatcher(1)), 1)
        // The first load runs here explicitly, after the filter is in place.
        loadReviewsAndStats()
    }

    override fun requestPage(page: Int) {
        loadReviews(page)
    }

    /**
     * Stateless mappers are wrapped with Function(...) above to act as RxJava functions. Each one
     * wraps the value with its class token.
     */
    private object ReviewsSuccessMapper : Function1<ShopReviewsResult, Lce<ShopReviewsResult>> {
        override fun invoke(value: ShopReviewsResult): Lce<ShopReviewsResult> {
            return Lce.Data(ShopReviewsResult::class.java, value)
        }
    }

    private object ReviewsErrorMapper : Function1<Throwable, Lce<ShopReviewsResult>> {
        override fun invoke(error: Throwable): Lce<ShopReviewsResult> {
            // Builds the Lce.Error value from the throwable, tagged with ShopReviewsResult.
            return ErrorResultFactory.createLce(
                error,
                "it",
                error,
                ShopReviewsResult::class.java
            )
        }
    }

    private object ZippedSuccessMapper :
        Function1<Pair<ShopReviewsResult, ShopStats>, Lce<Pair<ShopReviewsResult, ShopStats>>> {
        override fun invoke(value: Pair<ShopReviewsResult, ShopStats>): Lce<Pair<ShopReviewsResult, ShopStats>> {
            return Lce.Data(Pair::class.java, value)
        }
    }

    private object ZippedErrorMapper : Function1<Throwable, Lce<Pair<ShopReviewsResult, ShopStats>>> {
        override fun invoke(error: Throwable): Lce<Pair<ShopReviewsResult, ShopStats>> {
            // Does the same for the zipped load, tagged with Pair, so the stats subscriber gets an
            // error value instead of an exception.
            return ErrorResultFactory.createLce(
                error,
                "it",
                error,
                Pair::class.java
            )
        }
    }
}
