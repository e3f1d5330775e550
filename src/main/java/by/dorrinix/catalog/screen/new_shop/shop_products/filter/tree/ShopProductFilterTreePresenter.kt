/*
 * Concrete presenter for the tree filter screen; all of its behaviour comes from
 * BaseShopProductFilterTreePresenter, typed to ShopProductFilterTreeView.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree

import app.model.ListValue
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.base.BaseShopProductFilterTreePresenter
import moxy.InjectViewState

@InjectViewState
class ShopProductFilterTreePresenter (args: ListValue) : BaseShopProductFilterTreePresenter<ShopProductFilterTreeView> (args)
