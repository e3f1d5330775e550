/*
 * Holds a city's identifiers, name and address; every field may be null.
 */
package app.model.city

data class CityEntity(
        val cityId: String?,
        val code: String?,
        val name: String?,
        val address: String?)
