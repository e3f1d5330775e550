/*
 * Loads the country list once and then filters it locally as the user types. loadCountries fetches
 * the countries, sorts them and splits them into two groups, caches both groups in mainCountries
 * and secondCountries, and sets the failed flag. observeSearch debounces typed text and reads
 * those caches and the flag. It skips search while the caches are empty or the last load failed,
 * and it filters off the UI thread only for queries of three or more characters.
 */
package by.dorrinix.catalog.screen.tellenix.search.country

import by.dorrinix.catalog.core.interactor.TelleNixCountriesLoader
import by.dorrinix.catalog.core.interactor.TelleNixCountriesSorter
import by.dorrinix.catalog.core.interactor.CountriesSplitMapper
import by.dorrinix.catalog.core.interactor.PaygateInteractor
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchPresenter
import by.dorrinix.core.network.Lce
import app.country.CountryEntity
import extensions.replaceAll
import logging.Logger
import moxy.InjectViewState
import io.reactivex.Observable
import app.rx.SchedulerProvider
import java.util.concurrent.TimeUnit

@InjectViewState
class SearchCountryPresenter(
    private val countryInteractor: PaygateInteractor,
    private val schedulerProvider: SchedulerProvider,
) : BaseSearchPresenter<SearchCountryView>() {

    /**
     * Holds the last trimmed search text, so a finished load can replay it.
     */
    private var query: String = ""

    internal val mainCountries: ArrayList<CountryEntity> = ArrayList()

    internal val secondCountries: ArrayList<CountryEntity> = ArrayList()

    /**
     * When set, no typed query reaches the view until a later load succeeds.
     */
    private var failed: Boolean = false

    override fun observeSearch() {
        searchObservable
            .debounce(DEBOUNCE_TIME_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .filter {
                query = it.trim()
                when {
                    // Checks run in this order, so a failed or empty cache suppresses even the
                    // short-query reset.
                    failed -> false
                    mainCountries.isEmpty() && secondCountries.isEmpty() -> false
                    // A query of one or two characters, such as "ge", shows both full lists
                    // instead of filtering.
                    query.length < 3 -> {
                        viewState.showCountries(mainCountries, secondCountries)
                        false
                    }

                    // Filtering runs when either list has entries. Otherwise the view is left
                    // as it is.
                    query.length > 2 && (mainCountries.isNotEmpty() || secondCountries.isNotEmpty()) -> {
                        true
                    }

                    else -> false
                }
            }
            .switchMap {
                // switchMap drops a filter still running for older text when newer text arrives.
                Observable
                    .fromCallable {
                        searchCountries(it)
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
            }
            .observeOn(schedulerProvider.ui())
            .subscribe { pair ->
                if (pair.first.isEmpty() && pair.second.isEmpty()) {
                    viewState.showEmpty()
                } else {
                    viewState.showCountries(pair.first, pair.second)
                }
            }
            // disposed on destroy
            .addToFragmentLifecycleEvent(1)
    }

    /**
     * Filters each cached group separately with a case-insensitive substring match and skips
     * countries with a null name; for example, "ger" keeps both "Germany" and "Niger".
     */
    private fun searchCountries(query: String): Pair<List<CountryEntity>, List<CountryEntity>> {
        val filterCountries = {
                countries: List<CountryEntity>,
            ->
            countries.filter {
                it.name?.contains(query, ignoreCase = true) == true
            }
        }
        val mains = filterCountries(mainCountries)
        val seconds = filterCountries(secondCountries)
        return mains to seconds
    }

    fun loadCountries() {
        viewState.showProgress()
        countryInteractor.account.accessTokenOrError()
            .flatMap(TelleNixCountriesLoader(countryInteractor))
            .map(TelleNixCountriesSorter)
            .map(CountriesSplitMapper(countryInteractor))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .map<Lce<Pair<List<CountryEntity>, List<CountryEntity>>>> { countries ->
                Lce.Data(Pair::class.java, countries)
            }
            .onErrorReturn { error ->
                Lce.Error(error, Pair::class.java)
            }
            .startWith(Lce.Progress(Pair::class.java))
            .subscribe {
                when (it) {
                    is Lce.Progress -> {
                        viewState.showProgress()
                    }
                    is Lce.Error -> {
                        // Blocks further searching until a later load succeeds.
                        failed = true
                        Logger.e(it.error)
                        viewState.showError(it.error)
                    }
                    is Lce.Data -> {
                        val pair = it.data
                        // The fresh groups replace the cached ones, which the search filter reads.
                        pair.first.replaceAll(mainCountries)
                        pair.second.replaceAll(secondCountries)
                        if (mainCountries.isEmpty() && secondCountries.isEmpty()) {
                            viewState.showEmpty()
                        } else {
                            viewState.showCountries(mainCountries, secondCountries)
                        }
                        // Re-runs the current text so a query typed during loading gets filtered.
                        // Because debounce delays it, the filter sees failed already reset.
                        searchObservable.accept(query)
                        failed = false
                    }
                    else -> {}
                }
            }
            // disposed on destroy
            .addToFragmentLifecycleEvent(1)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loads only on the first attach; later attaches rely on Moxy replaying the view state.
        loadCountries()
    }

    companion object {
        private const val DEBOUNCE_TIME_MILLIS = 200L
    }
}
