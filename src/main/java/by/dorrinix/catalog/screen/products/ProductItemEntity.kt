/*
 * Immutable row model pairing a product with flags for which extras to show and its current
 * bookmark, compare, progress and selection state.
 */
package by.dorrinix.catalog.screen.products

import catalog.product.offer.ProductEntity

data class ProductItemEntity(
        val product: ProductEntity,
        val isShowBookmarks: Boolean,
        val isShowComparison: Boolean,
        val isShowAdvertise: Boolean,
        val isInCompare: Boolean,
        val isBookmarked: Boolean,
        val showStickers: Boolean,
        val isBookmarkProgress: Boolean,
        val canBeExpanded: Boolean,
        val isSelected: Boolean,
)
