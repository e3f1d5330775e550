/*
 * Pairs a nullable country code with its nullable display name.
 */
package by.dorrinix.catalog.core.mapping.entity.country

data class CountryEntity(
    val code: String?,
    val name: String?,
)
