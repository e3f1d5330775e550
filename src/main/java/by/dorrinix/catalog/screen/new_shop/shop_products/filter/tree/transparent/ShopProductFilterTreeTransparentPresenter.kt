/*
 * Adds a product count to the shared tree filter presenter. It sends the filter's current count
 * when the first view attaches, and sends it again whenever the base reports a changed count,
 * after the base handling has run.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.base.BaseShopProductFilterTreePresenter
import app.model.ListValue
import moxy.InjectViewState

@InjectViewState
class ShopProductFilterTreeTransparentPresenter(args: ListValue) :
        BaseShopProductFilterTreePresenter<ShopProductFilterTreeTransparentView>(args) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProductsCount(shopProductFilter.getProductsCount())
    }

    override fun filterCountChanged(selectedCount: Int) {
        super.filterCountChanged(selectedCount)
        viewState.showProductsCount(selectedCount)
    }
}
