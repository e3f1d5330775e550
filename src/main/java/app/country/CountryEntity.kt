/*
 * Holds a country's code and name; either may be null.
 */
package app.country

data class CountryEntity(val code: String?, val name: String?)
