/*
 * Plain, non-parcelable value: a rating text with an integer period and status colour.
 */
package by.dorrinix.catalog.core.mapping.entity.shop

data class SuccessRatingEntity(
    val rating: String,
    val period: Int,
    val statusColor: Int
)
