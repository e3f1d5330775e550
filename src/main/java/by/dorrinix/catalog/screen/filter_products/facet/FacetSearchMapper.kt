/*
 * Turns each query text into an Observable that runs a mode 0 FacetSearchCallable over the given
 * contents on the presenter's computation scheduler.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import io.reactivex.Observable

class FacetSearchMapper(
    private val presenter: TreeFacetPresenter,
    private val facets: List<FacetContent>
) : (String) -> Observable<Any> {

    override fun invoke(text: String): Observable<Any> {
        return Observable
            .fromCallable(FacetSearchCallable(text, 0, facets))
            .subscribeOn(presenter.subscriptions.computation())
    }
}
