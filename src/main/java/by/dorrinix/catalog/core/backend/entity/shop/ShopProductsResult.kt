package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName

/**
 * Результат загрузки продуктов в магазине.
 */
data class ShopProductsResult(
        /** Продукты в магазине. */
        @SerializedName("positions")
        val positions: List<ShopProduct>?,

        /** Кол-во всех продуктов */
        @SerializedName("total")
        val productsCount: Int = 0,

        /** Информация о страницах. */
        @SerializedName("page")
        val page: Page = Page.empty()
)
