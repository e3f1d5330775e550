/*
 * Writes a debounced upper bound into productFilter under storage.name, paired with the
 * presenter's current lower bound.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base

class ToRangeApplier(
    private val presenter: BaseShopProductFilterRangePresenter<*>
) : Function1<String, Unit> {

    override fun invoke(t: String) {
        presenter.productFilter.setRange(presenter.storage.name, presenter.fromValue, t)
    }
}
