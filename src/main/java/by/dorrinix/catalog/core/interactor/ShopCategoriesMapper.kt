/*
 * Extracts the category list from a ShopCategories response; any other input fails the cast.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategories
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory

object ShopCategoriesMapper : (Any?) -> List<ShopCategory> {

    override fun invoke(response: Any?): List<ShopCategory> = (response as ShopCategories).categories
}
