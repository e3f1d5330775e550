/*
 * Maps a search query to a street request: it loads page 1 for the presenter's town with the
 * trimmed query, subscribed on the IO scheduler from the presenter's rxProvider.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.core.network.Lce
import io.reactivex.Observable
import reactive.subscribeOnIo

class SearchQueryRequestHandler(private val presenter: SearchStreetPresenter) : (String) -> Observable<Lce<Streets>> {
    override fun invoke(it: String): Observable<Lce<Streets>> {
        return presenter.streetsRepository.loadStreets(presenter.townId, it.trim(), 1)
            .subscribeOnIo(presenter.rxProvider)
    }
}
