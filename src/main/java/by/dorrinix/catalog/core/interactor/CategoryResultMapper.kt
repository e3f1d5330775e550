/*
 * Joins a fixed pair of products result and categories with the schema list it receives into one
 * triple, so a later schema load can be mapped onto the earlier result.
 */
package by.dorrinix.catalog.core.interactor

import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

class CategoryResultMapper(
    private val result: Pair<ShopProductsResult2, List<ShopCategory>>
) : (List<Pair<String, BaseSchemaFilter>>) -> Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>> {

    override fun invoke(schemaList: List<Pair<String, BaseSchemaFilter>>) =
        Triple(result.first, result.second, schemaList)
}
