/*
 * Joins the item action, add, remove, error, product item and sticky listener interfaces into one
 * type, so one object can be passed wherever any of them is expected.
 */
package ui.sticky

import by.dorrinix.catalog.screen.new_shop.shop_products.controller.ShopProductsStickyController
import app.epoxy.models.ErrorModel
import app.products.callbacks.ItemActionListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import shop.models2.ShopProductItemModel

interface ShopProductsCallbacks : ItemActionListener, ErrorModel.Listener, ItemAddListener, ItemRemoveListener, ShopProductItemModel.ShopProductItemListener, ShopProductsStickyController.StickyListener
