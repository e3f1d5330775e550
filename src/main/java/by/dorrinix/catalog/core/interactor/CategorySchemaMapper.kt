/*
 * Takes a products result and loads the shop's schema filters to pair with it, choosing the schema
 * key from the category list it was built with.
 */
package by.dorrinix.catalog.core.interactor

import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import io.reactivex.Observable

class CategorySchemaMapper(
    private val categories: List<ShopCategory>,
    private val shopProductsInteractor: ShopCatalogInteractor,
    private val shopId: Long?
) : (ShopProductsResult2) -> Observable<Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>>> {
    override fun invoke(result: ShopProductsResult2): Observable<Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>>> {
        // A single category loads that category's schema by its name and combines it through
        // CategoriesCombiner; zero or several categories load with a null key and are packed into
        // a plain triple.
        return if (categories.size == 1) {
            shopProductsInteractor
                .loadShopSchemas(
                    shopID = shopId,
                    key = categories.first().name
                )
                .map(CategoriesCombiner(result, categories))
        } else {
            shopProductsInteractor
                .loadShopSchemas(
                    shopID = shopId,
                    key = null
                )
                .map(CategoriesResultMapper(result, categories))
        }
    }
}
