/*
 * Applies each street-loading result to the presenter and its view. Progress clears
 * skipInitialLoad and shows loading. A network error shows the error and a backend error shows an
 * empty list, and both set skipInitialLoad so LoadMoreHandler re-sends the query once the network
 * is back. Data either shows the empty state or stores the page and shows the presenter's streets.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.core.network.Lce
import collectionutils.replace

class StreetsResultHandler(private val presenter: SearchStreetPresenter) : (Lce<*>) -> Unit {
    override fun invoke(result: Lce<*>) {
        when (result) {
            is Lce.Progress<*> -> {
                presenter.skipInitialLoad = false
                presenter.viewState.showLoading()
            }
            is Lce.Error<*> -> {
                // Error types other than these two fall through without any view update or flag
                // change.
                when (val exception = result.error) {
                    is InternetException -> {
                        presenter.skipInitialLoad = true
                        presenter.viewState.showError(exception)
                    }
                    is BackendErrorException -> {
                        presenter.skipInitialLoad = true
                        presenter.viewState.showStreets(emptyList())
                    }
                }
            }
            is Lce.Data<*> -> {
                val streets = result.data as Streets
                // A total of 0 shows the empty state and leaves the presenter's page and street
                // list untouched.
                if (streets.total == 0) presenter.viewState.showEmpty()
                else {
                    with(presenter) {
                        page = streets.page
                        streets.streets.replace(presenter.streets)
                        viewState.showStreets(presenter.streets)
                    }
                }
            }
        }
    }
}
