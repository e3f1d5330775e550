/*
 * Records each typed lower bound on the presenter and refreshes the clear button, passing the text
 * on unchanged.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base

class FromTextHandler(
    private val presenter: BaseShopProductFilterRangePresenter<*>
) : Function1<String, String> {

    override fun invoke(t: String): String {
        presenter.fromValue = t
        presenter.updateClearButton()
        return t
    }
}
