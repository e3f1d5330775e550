package by.dorrinix.catalog.core.backend.entity.shop.schema.array

import by.dorrinix.catalog.core.backend.entity.shop.schema.Dictionary

/**
 * The "items" of an array filter: their type and the dictionary of allowed values.
 */
class ArrayStringSchema(
    private val type: String?,
    val items: List<Dictionary>?
) {
    fun type(): String? = type
}
