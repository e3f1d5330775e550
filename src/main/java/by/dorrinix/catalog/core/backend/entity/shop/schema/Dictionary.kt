package by.dorrinix.catalog.core.backend.entity.shop.schema

/**
 * One "x-enum" entry of a string array filter: the value sent to the backend and its title.
 */
data class Dictionary(
    val value: String,
    val title: String
)
