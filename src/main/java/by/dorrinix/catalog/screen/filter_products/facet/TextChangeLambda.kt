/*
 * Ignores the text and calls the TreeFacetPresenter's reload callback.
 */
package by.dorrinix.catalog.screen.filter_products.facet

class TextChangeLambda(
    private val presenter: TreeFacetPresenter
) : (String) -> Unit {

    override fun invoke(text: String) {
        presenter.onReload()
    }
}
