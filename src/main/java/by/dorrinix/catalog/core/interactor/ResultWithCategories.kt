/*
 * Holds a products-and-categories pair and, when invoked with filter schema pairs, returns all
 * three as a Triple.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

/**
 * Appends the category's filter schemas to the products and categories pair, keeping their order.
 */
class ResultWithCategories(private val result: Pair<ShopProductsResult2, List<ShopCategory>>) : (List<Pair<String, BaseSchemaFilter>>) -> Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>> {
    /**
     * The parameter named categoryTree is the schema list; it goes into third place as given,
     * neither copied nor filtered.
     */
    override fun invoke(categoryTree: List<Pair<String, BaseSchemaFilter>>): Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>> {
        return Triple(result.first, result.second, categoryTree)
    }

}
