/*
 * On each call, requests the product named by the configuration entry's key through the
 * presenter's interactor and ignores its Unit argument.
 */
package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductKeyLoader(
    private val presenter: ConfigurationsSwitchPresenter,
    private val config: ConfigurationMapEntry
) : (Unit) -> io.reactivex.Observable<Product> {

    override fun invoke(it: Unit): io.reactivex.Observable<Product> =
        presenter.interactor.getProduct2(config.productKey)
}
