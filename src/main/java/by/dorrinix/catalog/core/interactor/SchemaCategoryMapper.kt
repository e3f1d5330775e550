package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo

class SchemaCategoryMapper(private val shopInteractor: ShopInteractor,
                           private val categoryName: String) : (ShopInfo, List<*>, List<ShopCategory>) -> List<*> {
    override fun invoke(shopInfo: ShopInfo, schema: List<*>, categories: List<ShopCategory>): List<*> {
        // Null when no category has this name; the callback then keeps its previous category.
        val category = categories.firstOrNull { it.name == categoryName }

        shopInteractor.callback.apply {
            this.shopInfo = shopInfo
            category?.let { this.shopCategory = it }
        }
        // The shared filter takes the schema, which passes through unchanged.
        shopInteractor.shopProductFilter.schema = schema
        return schema
    }
}
