/*
 * Joins a products result and its categories with the schema filter list it receives, and returns
 * all three as a triple in that order.
 */
package by.dorrinix.catalog.core.interactor

import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

class CategoriesResultMapper(
    private val result: ShopProductsResult2,
    private val categories: List<ShopCategory>
) : (List<Pair<String, BaseSchemaFilter>>) -> Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>> {
    override fun invoke(it: List<Pair<String, BaseSchemaFilter>>) = Triple(result, categories, it)
}
