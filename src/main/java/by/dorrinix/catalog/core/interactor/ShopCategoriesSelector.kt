/*
 * Loads shop schemas for a result of products and categories, then joins them onto that result as
 * a triple through CategoryResultMapper. The category list decides how narrow the schema request
 * is.
 */
package by.dorrinix.catalog.core.interactor

import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import io.reactivex.Observable
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

class ShopCategoriesSelector(
    private val shopCatalogInteractor: ShopCatalogInteractor,
    private val shopId: Long?
) : (Pair<ShopProductsResult2, List<ShopCategory>>) -> Observable<Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>>> {

    override fun invoke(
        result: Pair<ShopProductsResult2, List<ShopCategory>>
    ): Observable<Triple<ShopProductsResult2, List<ShopCategory>, List<Pair<String, BaseSchemaFilter>>>> {
        // Exactly one category narrows the load to that category's name; zero or several load with
        // a null name, e.g. two categories take the else branch.
        return if (result.second.size == 1) {
            val categoryName = result.second.first().name
            shopCatalogInteractor
                .loadShopSchemas(shopId, categoryName)
                .map(CategoryResultMapper(result))
        } else {
            shopCatalogInteractor
                .loadShopSchemas(shopId, null)
                .map(CategoryResultMapper(result))
        }
    }

}
