/*
 * Bundles one page of shop product positions with a product count and paging data; the defaults
 * give an empty result. Equality and hash cover all three values, and toString labels the value
 * ShopProductsResultEntity.
 */
package app.shop.model

import by.dorrinix.catalog.core.backend.Page

class ShopProductsResult2(
        val positions: List<ShopProductEntity> = emptyList(),
        val productsCount: Int = 0,
        val page: Page = Page.empty()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopProductsResult2) return false

        // List equality is element by element and in order, so the same positions in another order
        // make results unequal.
        if (positions != other.positions) return false
        if (productsCount != other.productsCount) return false
        return page == other.page
    }

    override fun hashCode(): Int {
        var result = positions.hashCode()
        result = 31 * result + productsCount
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopProductsResultEntity(positions=$positions, productsCount=$productsCount, page=$page)"
    }
}
