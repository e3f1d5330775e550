/*
 * Immutable holder for a street's type, full name and name, all nullable.
 */
package address

data class StreetEntity(
        val streetType: String?,
        val fullName: String?,
        val name: String?
)
