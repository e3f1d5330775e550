/*
 * Forwards a filtered list of facet contents unchanged to the TreeFacetPresenter's result
 * consumer.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent

class FacetListConsumer(
    private val presenter: TreeFacetPresenter
) : (List<FacetContent>) -> Unit {

    override fun invoke(facet: List<FacetContent>) {
        presenter.resultConsumer.invoke(facet)
    }
}
