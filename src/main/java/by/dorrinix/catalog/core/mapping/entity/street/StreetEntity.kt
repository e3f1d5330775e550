/*
 * Plain, non-parcelable value with a street type, full name and name, each nullable.
 */
package by.dorrinix.catalog.core.mapping.entity.street

data class StreetEntity(
    val streetType: String?,
    val fullName: String?,
    val name: String?
)
