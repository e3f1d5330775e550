/*
 * On each CatalogFilterChanged event, loads products again with the presenter's current
 * filterOpened flag; the event's contents are ignored.
 */
package by.dorrinix.catalog.screen.super_price

import valdalix.CatalogFilterChanged

private class PresenterRefresher(
    private val presenter: AllSuperPricesPresenter,
) : Function1<CatalogFilterChanged, Unit> {

    override fun invoke(it: CatalogFilterChanged) {
        presenter.loadProducts(presenter.filterOpened)
    }
}
