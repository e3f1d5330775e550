/*
 * Maps each query text to an Observable that runs a mode 1 FacetSearchCallable over the sections
 * on the computation scheduler, yielding flat header and toggle rows.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.screen.filter_products.adapter.TreeFilterAdapter
import io.reactivex.Observable

class FlatSearchMapper(
    private val presenter: FlatFacetPresenter,
    private val facets: List<TreeFilterAdapter.TreeFacetContent>
) : (String) -> Observable<Any> {

    override fun invoke(text: String): Observable<Any> {
        return Observable
            .fromCallable(FacetSearchCallable(text, 1, facets))
            .subscribeOn(presenter.subscriptions.computation())
    }
}
