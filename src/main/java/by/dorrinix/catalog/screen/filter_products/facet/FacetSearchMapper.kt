package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import io.reactivex.Observable as o_2

class FacetSearchMapper(
    private val presenter: TreeFacetPresenter,
    private val facets: List<FacetContent>
) : (String) -> o_2<Any> {

    /**
     * Mode 0, so facets are searched as single contents, not sections.
     */
    override fun invoke(text: String): o_2<Any> {
        return o_2
            .fromCallable(FacetSearchCallable(text, 0, facets))
            .subscribeOn(presenter.subscriptions.computation())
    }
}
