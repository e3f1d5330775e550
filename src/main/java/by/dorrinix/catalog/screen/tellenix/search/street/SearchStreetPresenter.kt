/*
 * Turns search text into street lookups for one city and drives StreetView with the outcome. Each
 * text first gets instant feedback, then is debounced and filtered to a set city and at least
 * three characters. It is then sent for an access token, the street request and two mappings.
 * Errors become NetworkResult values, so the subscription survives a failed request. Results are
 * handled on the UI scheduler, and a non-empty list is passed with the presenter's own list to
 * PriceUtils.replaceAll before display.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import address.StreetEntity
import by.dorrinix.catalog.core.interactor.PaymentContext
import by.dorrinix.catalog.core.interactor.TelleNixStreetsAction
import by.dorrinix.catalog.core.interactor.StreetListMapper
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchPresenter
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import logging.Logger
import moxy.InjectViewState
import app.rx.SchedulerProvider
import price.util.PriceUtils
import java.util.concurrent.TimeUnit

@InjectViewState
class SearchStreetPresenter(private val interactor: PaymentContext, private val schedulers: SchedulerProvider) :
    BaseSearchPresenter<StreetView>() {

    private val streets = arrayListOf<StreetEntity>()
    var cityId: String? = null
    /**
     * Last trimmed text that reached the filter; the result handler and submitSearch read it
     * later.
     */
    private var searchText: String = ""

    override fun observeSearch() {
        // Registered under Lifecycle.DESTROY through addDisposableForEvent. switchMap drops a
        // pending request when a newer text passes the filter, and each request starts with a
        // Progress value.
        addDisposableForEvent(
            searchObservable
                .doOnNext { city ->
                    when {
                        // Runs before the debounce for every text, and the first match wins: with
                        // no city, "ab" shows the choose button, not the empty list.
                        city.isNotEmpty() && cityId == null -> {
                            viewState.showChooseButton()
                        }
                        city.length < 3 -> {
                            viewState.showEmptyStreets()
                        }
                    }
                }
                .debounce(500, TimeUnit.MILLISECONDS)
                // Streets are only searched inside a selected city and for at least three characters
                .filter {
                    if (cityId != null) {
                        searchText = it.trim()
                        // Stores the text even when it is rejected, so a short text can still mark
                        // a later result as stale.
                        searchText.length > 2
                    } else false
                }
                .switchMap {
                    (
                        interactor.account.accessTokenOrError()
                            .flatMap(TelleNixStreetsAction(interactor, cityId, it.trim()))
                            .map(StreetListMapper(interactor))
                            .subscribeOn(schedulers.ioScheduler)
                            .map(StreetsMapper)
                            .onErrorReturn(ErrorMapper)
                    ).startWith(NetworkResult.Progress(List::class.java))
                }
                .observeOn(schedulers.ui())
                .subscribe {
                    when (it) {
                        is NetworkResult.Progress -> viewState.showProgress()
                        is NetworkResult.Error -> viewState.showError(it.error.also { error -> Logger.errorLogger.e(error) })
                        is NetworkResult.Success -> {
                            val list = it.value as List<StreetEntity>
                            when {
                                list.isEmpty() -> viewState.showEmpty()
                                // Example: a request for "abcd" is running and the user cuts the
                                // text to "ab". The filter sets searchText to "ab" without
                                // cancelling the request, so the late result shows the empty list
                                // instead.
                                searchText.length < 3 -> viewState.showEmptyStreets()
                                else -> {
                                    // The view receives the presenter's own list, not the mapped
                                    // one.
                                    PriceUtils.replaceAll(list, this@SearchStreetPresenter.streets)
                                    viewState.showStreets(streets)
                                }
                            }
                        }
                        else -> {}
                    }
                },
            Lifecycle.DESTROY
        )
    }

    fun submitSearch() {
        // Pushes the last stored text back into the pipeline, so it waits out the debounce again;
        // the retry button uses this.
        searchObservable.accept(searchText)
    }
}
