/*
 * Holds a city's identifier, code, name and address, all nullable.
 */
package by.dorrinix.catalog.core.mapping.entity.city

data class CityEntity(
    val cityId: String?,
    val code: String?,
    val name: String?,
    val address: String?,
)
