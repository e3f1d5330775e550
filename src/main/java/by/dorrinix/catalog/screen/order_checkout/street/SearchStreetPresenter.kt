/*
 * Holds the street search state for one town and loads further result pages for endless scrolling.
 * The activity sets townId, query, page and streets and runs the first-page search itself. The
 * scroll listener checks hasMoreItems and calls loadMore, which fetches the next page for the
 * current query and appends it to the view. A failed page sets an error flag that blocks further
 * loads until a network event triggers a retry.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import logging.Logger
import app.rx.SchedulerProvider
import rxutil.subscribeOnIo
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.geo.Street
import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import ui.pagination.LoadMoreScrollListener

@InjectViewState
class SearchStreetPresenter(
    val streetsRepository: StreetRepository,
    val rxProvider: SchedulerProvider,
    private val networkModel: NetworkModel
) : BaseMvpPresenter<StreetsView>(), LoadMoreScrollListener.LoadMoreListener {

    var skipInitialLoad: Boolean = false
    var townId: Int = 0

    var query: String = ""
    val streets: ArrayList<Street> = ArrayList()
    var page: Page = Page.emptyForReviews()

    var searchSubject: PublishRelay<String>? = null
    var searchDisposable: Disposable? = null
    var pageDisposable: Disposable? = null

    private var hasLoadError: Boolean = false

    /**
     * For example, with page current 2 and last 5, no page request running and no error, this
     * returns true. While a page request is still subscribed, it returns false.
     */
    override fun hasMoreItems(): Boolean {
        return  page.current < page.last &&
                (pageDisposable?.isDisposed ?: true) &&
                !hasLoadError
    }

    override fun isFinished(): Boolean {
        return page.last == page.current
    }

    override fun loadMore() {
        loadPage(page.current + 1)
    }

    fun loadPage(number: Int) {
        pageDisposable?.dispose()
        // The previous page request is disposed first, so only one page load runs at a time.
        val disposable = subscribeOnIo(rxProvider, streetsRepository.loadStreets(townId, query, number))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Empty2 -> {
                        // Only this branch clears the error flag, once a retried load has started.
                        hasLoadError = false
                        viewState.showFooterLoading()
                    }
                    is NetworkResult.Success -> {
                        val x = result.value
                        page = x.page
                        streets.addAll(x.streets)
                        viewState.appendStreets(x.streets)
                    }
                    is NetworkResult.Error -> {
                        hasLoadError = true
                        Logger.e(result.error)
                        viewState.showFooterError(result.error)
                    }
                    else -> Unit
                }
            }
        pageDisposable = disposable
        addDisposable(disposable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addDisposable(
            subscribeOnIo(rxProvider, networkModel.networkEvents())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A failed page is requested again once a network event arrives
                    if (hasLoadError) {
                        loadMore()
                    }
                }
        )

        // Unless the initial load is skipped, the view gets the streets kept here, which is an
        // empty list on a fresh presenter.
        if (!skipInitialLoad) {
            viewState.showStreets(streets)
        }
    }
}
