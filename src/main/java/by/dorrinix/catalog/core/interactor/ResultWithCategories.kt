package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import app.shop.model.ShopProductsResult2

/**
 * Appends the category tree to the products and categories pair, keeping their order.
 */
class ResultWithCategories(private val result: Pair<ShopProductsResult2, List<ShopCategory>>) : (List<ShopCategory>) -> Triple<ShopProductsResult2, List<ShopCategory>, List<ShopCategory>> {
    override fun invoke(categoryTree: List<ShopCategory>): Triple<ShopProductsResult2, List<ShopCategory>, List<ShopCategory>> {
        return Triple(result.first, result.second, categoryTree)
    }

}
