/*
 * Plain holder of the merge fields, with no JSON annotations.
 */
package by.dorrinix.catalog.core.backend.entity.cart

data class MergeProducts(
    val productId: Long,
    val shopId: Long,
    val productKey: String,
    val positionId: String,
    val quantity: Int
)
