/*
 * Reacts to a product-change event by replacing the presenter's product and redrawing the view
 * with the new one.
 */
package by.dorrinix.catalog.screen.product

import events.ChangeProductEvent

class ProductUpdateAction(private val presenter: ProductPresenter) : (ChangeProductEvent) -> Unit {
    override fun invoke(event: ChangeProductEvent) {
        // Events about any other product are ignored, so a screen showing a different product
        // stays unchanged.
        if (presenter.product == event.oldProduct) {
            val product = event.product
            presenter.product = product
            presenter.viewState.showProduct(product)
            presenter.viewState.showProductInfo(presenter.tellenixPercent, product, presenter.tabItems)
        }
    }
}
