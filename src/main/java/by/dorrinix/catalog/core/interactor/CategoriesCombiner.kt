package by.dorrinix.catalog.core.interactor

import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory

/**
 * Pairs the result and categories captured earlier with a total list that arrives later.
 */
class CategoriesCombiner(
    private val result: ShopProductsResult2,
    private val categories: List<ShopCategory>
) : (List<*>) -> Triple<ShopProductsResult2, List<ShopCategory>, List<*>> {
    override fun invoke(totalList: List<*>): Triple<ShopProductsResult2, List<ShopCategory>, List<*>> {
        return Triple(result, categories, totalList)
    }
}
