/*
 * Ignores the text and calls the FlatFacetPresenter's reload callback.
 */
package by.dorrinix.catalog.screen.filter_products.facet

class FlatTextChangeLambda(
    private val presenter: FlatFacetPresenter
) : (String) -> Unit {
    override fun invoke(text: String) {
        presenter.onReload()
    }
}
