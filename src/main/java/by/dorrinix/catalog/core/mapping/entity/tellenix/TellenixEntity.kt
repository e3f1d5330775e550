/*
 * Pairs a nullable integer cashback percentage with a nullable cashback string.
 */
package by.dorrinix.catalog.core.mapping.entity.tellenix

data class TellenixEntity(
    val cashbackPercentage: Int?,
    val cashback: String?
)
