/*
 * Presenter that only holds the product filter the order screen writes the chosen order into.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.order

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class ShopProductsOrderPresenter : BaseMvpPresenter<OrderView>() {

    /**
     * Set by the binder before use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var shopProductFilter: ShopProductFilter

}
