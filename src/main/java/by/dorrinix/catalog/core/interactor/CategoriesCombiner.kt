/*
 * Bundles a fixed products result and category list with the filter list it is invoked with, and
 * returns all three as a Triple, so it fits wherever a function of the filter list is expected.
 */
package by.dorrinix.catalog.core.interactor

import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

class CategoriesCombiner(
    private val result: ShopProductsResult2,
    private val categories: List<ShopCategory>
) : (List<Pair<String, BaseSchemaFilter>>) -> Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>> {
    override fun invoke(totalList: List<Pair<String, BaseSchemaFilter>>): Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>> {
        return Triple(result, categories, totalList)
    }
}
