package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName as b_2

/**
 * Результат загрузки продуктов в магазине.
 */
data class ShopProductsResult(
        /** Продукты в магазине. */
        @b_2("positions")
        val positions: List<ShopProduct>?,

        /** Кол-во всех продуктов */
        @b_2("total")
        val productsCount: Int = 0,

        /** Информация о страницах. */
        @b_2("page")
        val page: Page = Page.empty()
)
