package by.dorrinix.catalog.core.backend.entity.second

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName

/**
 * @param offers list of fetched resources
 * @param mapSchemas schema objects by key
 * @param total total number of offers on the backend
 * @param page describes current page
 */
data class SelviVexResponse(
    @SerializedName("offers")
    val offers: List<EvlaDor>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("page")
    val page: Page,
    @SerializedName("schemas")
    val mapSchemas: Map<String, SchemaItem>?
) {
    /**
     * [schemas] doesn't reflect JSON structure thus we have to call a special method.
     */
    fun schemas(): List<SchemaItem> {
        val list = mutableListOf<SchemaItem>()
        // Each map key becomes the first argument of a new SchemaItem, and only the value's name
        // is kept. A null map yields an empty list.
        mapSchemas?.forEach { (key, value) -> list.add(SchemaItem(key, value.name)) }
        return list
    }
}
