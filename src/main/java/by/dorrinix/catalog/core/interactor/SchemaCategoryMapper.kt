/*
 * Three-way combine function that publishes shop info, the matching category and the schema to
 * shopInteractor, then returns the schema unchanged.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

class SchemaCategoryMapper(private val shopInteractor: ShopInteractor,
                           private val categoryName: String?) : (ShopInfo, List<Pair<String, BaseSchemaFilter>>, List<ShopCategory>) -> List<Pair<String, BaseSchemaFilter>> {
    override fun invoke(shopInfo: ShopInfo, schema: List<Pair<String, BaseSchemaFilter>>, categories: List<ShopCategory>): List<Pair<String, BaseSchemaFilter>> {
        // The first category whose name equals categoryName wins; with no match, the callback's
        // shopCategory keeps its previous value while shopInfo is still replaced.
        val category = categories.firstOrNull { it.name == categoryName }

        shopInteractor.callback.apply {
            this.shopInfo = shopInfo
            category?.let { this.shopCategory = it }
        }
        shopInteractor.shopProductFilter.setSchema(schema)
        return schema
    }
}
