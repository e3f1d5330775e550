/*
 * Turns typed text into debounced city lookups and pushes progress, error, empty and list states
 * to the view on the main thread. Each keystroke first gets instant feedback: the choose button,
 * or a cleared list for short input. After a 500 ms pause, a trimmed query of three or more
 * characters starts a network request, which replaces any request still running. searchQuery links
 * the stream to resendQuery and to the check that drops stale results.
 */
package by.dorrinix.catalog.screen.tellenix.search.city

import by.dorrinix.catalog.core.interactor.CheckoutDependencies2
import by.dorrinix.catalog.core.interactor.TelleNixCitiesFunction
import by.dorrinix.catalog.core.interactor.TelleNixCityAddressMapper
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchPresenter
import by.dorrinix.core.network.NetworkResult
import app.model.city.CityEntity
import moxy.InjectViewState
import app.rx.SchedulerProvider
import lists.replaceAll
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import java.util.concurrent.TimeUnit

@InjectViewState
class SearchCityPresenter(
    private val tellenixCitiesInteractor: CheckoutDependencies2,
    private val schedulers: SchedulerProvider
) : BaseSearchPresenter<SearchCityView>() {

    /**
     * This holds the last trimmed query seen by the filter while search is enabled. Retry and the
     * stale-result check both read it.
     */
    private var searchQuery = ""
    /**
     * This list is refilled in place on each result, and the same instance is passed to the view.
     */
    private val cities: ArrayList<CityEntity> = ArrayList()
    /**
     * The flag is read on every emission. When it is false, no request is ever made and the stream
     * only toggles the choose button or the empty state.
     */
    var searchEnabled = true

    override fun observeSearch() {
        searchObservable
            .doOnNext {
                // This runs before the debounce, so feedback is immediate. With search enabled,
                // "mi" shows the empty list at once. With search disabled, any non-empty text
                // shows the choose button, and empty text falls to the length check.
                when {
                    it.isNotEmpty() && !searchEnabled -> viewState.showChooseButton()
                    it.length < MIN_QUERY_LENGTH -> viewState.showEmpty2()
                }
            }
            .debounce(SEARCH_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
            .filter { s ->
                if (searchEnabled) {
                    searchQuery = s.trim()
                    // Queries passing here feed a switchMap, so a newer query cancels the request
                    // still running for an older one. For example, "  ab " trims to "ab" and is
                    // dropped.
                    searchQuery.length >= MIN_QUERY_LENGTH
                }
                else false
            }
            .switchMap { query ->
                tellenixCitiesInteractor.accountModel
                    .accessTokenOrError()
                    .flatMap(TelleNixCitiesFunction(tellenixCitiesInteractor, query.trim()))
                    .map(TelleNixCityAddressMapper(tellenixCitiesInteractor))
                    .subscribeOn(schedulers.ioScheduler)
                    .map<NetworkResult<List<CityEntity>>> { NetworkResult.Success(List::class.java, it) }
                    .onErrorReturn { NetworkResult.Error(it) }
                    .startWith(NetworkResult.Empty2(List::class.java))
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Each request first emits Empty2 through startWith, which shows progress.
                // Failures arrive as Error values, so the outer subscription survives a failed
                // request.
                when(it) {
                    is NetworkResult.Empty2 -> viewState.showProgress()
                    is NetworkResult.Error -> {
                        val error = it.error
                        timber.log.Timber.e(error)
                        viewState.showError(error)
                    }
                    is NetworkResult.Success -> {
                        val list = it.value
                        if (list.isEmpty()) {
                            // A successful lookup with no matches uses showEmpty, which is
                            // separate from the cleared list that showEmpty2 gives.
                            viewState.showEmpty()
                        } else {
                            // The field may have been cleared or shortened while the request was running, so a
                            // late result shows the empty state instead of stale cities.
                            if (searchQuery.length < MIN_QUERY_LENGTH) viewState.showEmpty2()
                            else {
                                // The cities are copied into the reused list before the view
                                // receives it.
                                replaceAll(list, cities)
                                viewState.showCities(cities)
                            }
                        }
                    }
                    else -> {}
                }
            }
            .disposeOn(Lifecycle.DESTROY)
    }

    /**
     * The query goes through doOnNext and the debounce again, so the retry fires after 500 ms. A
     * query shorter than three characters only clears the list.
     */
    fun resendQuery() {
        val query = searchQuery
        searchObservable.accept(query)
    }

    companion object {
        private const val SEARCH_DEBOUNCE_TIME_MS = 500L
        private const val MIN_QUERY_LENGTH = 3
    }
}
