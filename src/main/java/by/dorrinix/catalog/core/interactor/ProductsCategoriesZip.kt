/*
 * Zip function that pairs a products result with its category list, unchanged, so later steps
 * receive both as one value.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import app.shop.model.ShopProductsResult2

object ProductsCategoriesZip : (ShopProductsResult2, List<ShopCategory>) -> Pair<ShopProductsResult2, List<ShopCategory>> {
    override fun invoke(products: ShopProductsResult2, categories: List<ShopCategory>): Pair<ShopProductsResult2, List<ShopCategory>> {
        return Pair(products, categories)
    }
}
