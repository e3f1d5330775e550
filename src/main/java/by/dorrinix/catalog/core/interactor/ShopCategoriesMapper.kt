package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategories

object ShopCategoriesMapper : (Any?) -> Any? {

    /**
     * Unwraps to the category list; other input types throw.
     */
    override fun invoke(response: Any?): Any? = (response as ShopCategories).categories
}
