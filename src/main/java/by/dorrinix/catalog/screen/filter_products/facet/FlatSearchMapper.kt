package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.screen.filter_products.adapter.TreeFilterAdapter
import io.reactivex.Observable as o_2

class FlatSearchMapper(
    private val presenter: FlatFacetPresenter,
    private val facets: List<TreeFilterAdapter.TreeFacetContent>
) : (String) -> o_2<Any> {

    /**
     * Mode 1: facets are sections, and the result is the flat header-and-toggle row list.
     */
    override fun invoke(text: String): o_2<Any> {
        return o_2
            .fromCallable(FacetSearchCallable(text, 1, facets))
            .subscribeOn(presenter.subscriptions.computation())
    }
}
