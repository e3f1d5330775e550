/*
 * Passes flat (type, content) search rows, where type 0 marks a header, to the
 * FlatFacetPresenter's result consumer.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent

class FlatListConsumer(
    private val presenter: FlatFacetPresenter
) : (ArrayList<Pair<Int, FacetContent>>) -> Unit {

    override fun invoke(facet: ArrayList<Pair<Int, FacetContent>>) {
        presenter.resultConsumer.invoke(facet)
    }
}
