/*
 * Holds the paging, query and city-list state for the city search screen and loads every page
 * after the first. The activity runs the first-page search and writes page, query, cities and
 * retryingSearch. loadPage appends later pages and reports them through addCities and the footer
 * commands. A network-status subscription made on first attach re-sends the last query, or reloads
 * the failed page, once connectivity is available.
 */
package by.dorrinix.catalog.screen.base_search_city

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CityInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import com.jakewharton.rxrelay2.PublishRelay
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ui.pagination.LoadMoreScrollListener
import rxlce.RxLceHelpers.applySchedulers
import app.rx.SchedulerProvider
import timber.log.Timber
import app.delivery.town.TownEntity

open class BaseSearchCityPresenter<T : BaseSearchCityView> constructor(
    val cityInteractor: CityInteractor,
    val transformer: SchedulerProvider,
    val networkModel: NetworkModel
) : BaseMvpPresenter<T>(), LoadMoreScrollListener.LoadMoreListener {
    var page: Page = Page.emptyForReviews()
    var loadFailed = false
    var retryingSearch = false
    var pageRequest: Disposable? = null

    var selectedCityId = 0
    val cities: MutableList<TownEntity> = ArrayList()

    lateinit var searchObservable: PublishRelay<String>
    var query: String = ""

    /**
     * Example: current 1, last 3, no request in flight (pageRequest null or disposed) and
     * loadFailed false gives true; a failed load blocks paging until loadFailed is cleared.
     */
    override fun hasMoreItems(): Boolean {
        return page.current < page.last && (pageRequest?.isDisposed ?: true) && !loadFailed
    }

    override fun isFinished(): Boolean {
        return page.last == page.current
    }

    override fun loadMore() {
        loadPage(page.current + 1)
    }

    fun loadPage(page: Int) {
        // Disposing the previous request first keeps at most one page load running; the new one is
        // also registered through addDisposable.
        pageRequest?.dispose()
        pageRequest = applySchedulers(transformer, cityInteractor.getCities(page, query))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is NetworkResult.Empty -> {
                        loadFailed = false
                        viewState.hideFooter()
                    }
                    is NetworkResult.Success -> {
                        val entity = it.value
                        this.page = entity.page
                        cities.addAll(entity.towns)
                        viewState.addCities(entity.towns)
                    }
                    is NetworkResult.Error -> {
                        val error = it.error
                        // The flag stops hasMoreItems and lets the connectivity subscriber retry
                        // this page; only the Empty branch clears it.
                        loadFailed = true
                        Timber.e(error)
                        viewState.showFooterError(error)
                    }
                    else -> Unit
                }
            }
        addDisposable(pageRequest!!)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        addDisposable(
            applySchedulers(transformer, networkModel.networkEvents())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isConnected: Connectivity ->
                    if (isConnected.available()) {
                        // retryingSearch wins over loadFailed: the query goes back through the
                        // activity's debounced chain instead of loading the next page.
                        if (retryingSearch || loadFailed) {
                            if (retryingSearch) {
                                searchObservable.accept(query)
                            } else {
                                loadPage(page.current + 1)
                            }
                        }
                    }
                }
        )

        // If the presenter already holds cities when the view first attaches, they are shown
        // again, unless a failed search is waiting to be retried.
        if (cities.isNotEmpty() && !retryingSearch) {
            viewState.showCities(selectedCityId, cities)
        }
    }
}
